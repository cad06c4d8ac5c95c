/*
 * Defines the base type each channel integration extends. It has five abstract methods, for init,
 * login scene, login, pay scene and an int type, that must be supplied. All other hooks, covering
 * activity lifecycle, role events and channel pages, default to doing nothing or returning false.
 * Results go back to Lua through sendDataToLua, which turns a string map into a JSON string and
 * invokes a Lua callback id on the Cocos2d-x GL thread.
 */
package com.meldelia.wuhujiang.platform;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKAbstract {

    public abstract void showLoginScene(Bundle info);

    public abstract void initSDK(Context context);

    public abstract void loginGame(Bundle bundle);

    public abstract void showPayScene(Bundle bundle);

    public abstract int getSDKType();

    // 默认切换账号即重新显示登录界面
    public void switchAccount(Bundle bundle) {
        // Reuses the login entry point with the same bundle. A subclass that overrides
        // showLoginScene therefore changes account switching too, unless it also overrides this
        // method.
        showLoginScene(bundle);
    }

    public void initPluginInAppcation(Context application) { }

    public void initGamesApi(Application app) { }

    /**
     * These capability queries all return false by default, and a subclass returns true only for
     * what it supports.
     */
    public boolean ShowAccountManager(){
        return false;
    };

    public boolean HasSwitchAccount() {
        return false;
    }

    public boolean IsShowInputAmount(){
        return false;
    }

    public boolean NeedLoginServer() {

        return false;
    }

    public boolean HasNotifyRoleCreate() {
        return false;
    }

    /**
     * 关于lua函数的回调，需要传递的是一个回调的id，这样要决定lua函数接收还需要将参数进行一次包装如果 需要的传入json格式的数据，那么必须要对应的将lua传入的数据参数添加上即 可
     * 
     * @param activity
     * @param callbackid
     * @param dic
     */
    public void sendDataToLua(final Cocos2dxActivity activity, final int callbackid, final HashMap<String, String> dic)
    {
        // Each map entry becomes a string field of one JSON object. A JSONException on one entry
        // is printed and that key is skipped, leaving the rest. For example, the map {code=0}
        // becomes {"code":"0"}. A null dic throws NullPointerException at entrySet.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : dic.entrySet())
        {
            try
            {
                json.put(entry.getKey(), entry.getValue());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The string is built on the calling thread before posting. The GL-thread task therefore
        // reads a fixed value, and later edits to dic do not reach Lua.
        final String js = json.toString();
        // With an id of 0 nothing is posted, and the JSON is built and then dropped.
        if (callbackid != 0)
        {
            // runOnGLThread makes the Lua bridge call run on the Cocos2d-x GL thread, not on the
            // thread that called this method.
            activity.runOnGLThread(new Runnable() {
                public void run()
                {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callbackid, js);
                    // Releasing right after the call makes this overload one-shot: the id is
                    // released after its first use.
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callbackid);
                }
            });
        }
    }
    /**
     * 关于lua函数的回调，需要传递的是一个回调的id，这样要决定lua函数接收还需要将参数进行一次包装如果 需要的传入json格式的数据，那么必须要对应的将lua传入的数据参数添加上即 可
     * 
     * @param activity
     * @param callbackid
     * @param dic
     */
    public void sendDataToLua(final Cocos2dxActivity activity, final int callbackid, final HashMap<String, String> dic, final boolean isRelease)
    {
        // Same as the three-argument version except for release. Pass isRelease false to keep the
        // Lua function registered for callbacks fired more than once, and pass true on the last
        // call.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : dic.entrySet())
        {
            try
            {
                json.put(entry.getKey(), entry.getValue());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        final String js = json.toString();
        if (callbackid != 0)
        {
            activity.runOnGLThread(new Runnable() {
                public void run()
                {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callbackid, js);
                    if(isRelease)
                    {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(callbackid);
                    }
                }
            });
        }
    }
    
    /**
     * Lifecycle hooks have empty bodies, and a subclass overrides only the ones it must receive.
     */
    public void start() { }

    public void resume() { }

    public void pause() { }

    public void stop() { }

    public void restart() { }

    public void destroy() { }

    public void onRoleCreate(Bundle info) { }

    public void onRoleLevelUp(int level) { }

    public void onConfigurationChanged(Configuration newConfig) { }

    public void onNewIntent(Intent intent) { }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    /**
     * Returning false reports the key as not handled by default.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onCreate(Bundle info) { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onRestoreInstanceState(Bundle savedInstanceState) { }

    public void onWindowFocusChanged(boolean hasFocus) { }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) { }

    public void closeCallBack() { }

    public void setSDKParams(Bundle bundle) { }

    public void upgradVersions(Bundle info) { }

    public void setSwitchCallback(Bundle bundle) { }

    /**
     * 查询防沉迷状态
     * @param bundle
     */
    public void checkAntiAddictedStatus(Bundle bundle) { }

    public void notifyEnterCountry(Bundle bundle) {};
    public void notifySdkByGameLogic(Bundle bundle){}

	public void enterSdkFanKui(Bundle param) {}

	public void enterChannelSharePage() {}

	/**
	 * No channel center by default, which matches the empty enterChannelCenter below.
	 */
	public boolean hasChannelCenter() {
		return false;
	}
	public void enterChannelCenter(Bundle param) {}
	public void enterChannelAccountCenter() {}
	public void enterChannelHomePage() {}
	public void chooseServer(Bundle bundle) {}

	public void loginServer(Bundle bundle) {}

	public void enterChannelBBSUrl() {}

	public void notifyEnterClan(Bundle param) {}

	public void notifyEnterWAR(Bundle param) {}

	public void notifyBetWAR(Bundle param) {}

	public void gotoRealNameScene() {}

	public void enterChannelSharePage_Chouka(Bundle param) {}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

	public void notifyFacebookShare() {}

	public void showChannelCenterSprite(Bundle bundle) {}

	public void googleObb(Bundle bundle){}
	public void saveUserInfoPath(Bundle bundle){}
}
