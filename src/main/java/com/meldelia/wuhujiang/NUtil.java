/*
 * Carries parameters between Lua and Java. parseParams turns a flat JSON object into a Bundle of
 * strings, and handleMsg puts that Bundle together with an optional Lua callback id into a Message
 * for a Handler. sendDataToLua writes a map as a JSON-style string and, on the GL thread, calls
 * the given Lua function with it and then releases that function.
 */
package com.meldelia.wuhujiang;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meldelia.wuhujiang.platform.SDKAbstract;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NUtil {
	private static final String tag = "NUtil";

	public static Bundle parseParams(String params) {
		try {			
			JSONObject obj = new JSONObject(params);	
			Bundle bundle = new Bundle();
			JSONArray names = obj.names();
			int length = names == null ? 0 : names.length();
			for (int i = 0; i < length; i++) {
				String key = names.getString(i);
				// getString turns non-string values into text, so {"n":1} stores "1" under "n".
				String content = obj.getString(key);
				bundle.putString(key, content);
				Log.i(tag, String.format("接收到调用参数：%s=%s", key, content));
			}
			return bundle;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Text that is not a JSON object gives null; handleMsg then sends the message with no
		// parameter data.
		return null;
	}

	public static void handleMsg(int msgWhat, String param,int luaCallbackFunction, Handler handler) {
		if (null == handler)
			return;	
 
		Message msg = new Message();
		msg.what = msgWhat;		
		
        Bundle bundle = null;
        if (null != param) {
            bundle = NUtil.parseParams(param);
        } 
        
        // A non-zero callback id is added even when there are no params, so the message carries a
        // Bundle whenever either one is present; with neither, no data is set.
        if ( 0 != luaCallbackFunction ) {
        	if(null!= bundle) {
        		bundle.putInt("luaCallbackFunction", luaCallbackFunction);
        	} else {
        		bundle = new Bundle();
        		bundle.putInt("luaCallbackFunction", luaCallbackFunction);
        	}
		}
        
		if(null != bundle)
		    msg.setData(bundle);			    

		handler.sendMessage(msg);
	}
	
	public static void sendDataToLua( Cocos2dxActivity activity  ,
			int luaCallBackFunction, HashMap<String, String> data) {

		StringBuilder sb = new StringBuilder();
		sb.append("{");
		Set<Entry<String, String>> dataEntrySet = data.entrySet();

		for (Entry<String, String> entry : dataEntrySet) {
			// Keys and values are quoted exactly as given, so {a=1} becomes {"a":"1"}; the entry
			// order follows the HashMap's iteration order.
			sb.append("\"").append(entry.getKey()).append("\"");
			sb.append(":");
			sb.append("\"").append(entry.getValue()).append("\"");
			sb.append(",");
		}

		// Drops the trailing comma; with an empty map it drops the opening brace instead and the
		// result is "}".
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		final String jsonData = sb.toString();
		Log.i(SDKAbstract.class.getSimpleName(),
				String.format("sendDatatoLua data=%s", jsonData));

		// The Lua function is called once and then released, so a single id serves a single
		// result; with id 0 nothing is called.
		if (0 != luaCallBackFunction) {
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							luaCallBackFunction, jsonData);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBackFunction);
				}
			});
		}

 
	}
}
