/*
 * Default platform that reports SDK type 0. initSDK only keeps the context as an Activity.
 * showLoginScene pauses briefly, then returns that type straight to the bundle's Lua callback
 * without any real login. The other hooks do nothing.
 */
package com.meldelia.wuhujiang.youai.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meldelia.wuhujiang.platform.SDKAbstract;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BasePlatform extends SDKAbstract {
    private Activity activity = null;

    @Override
    public int getSDKType() {
        return 0;
    }

    @Override
    public void initSDK(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity)context;
    }

    @Override
    public void showLoginScene(Bundle bundle) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sdktype", String.valueOf(this.getSDKType()));
        // A missing "luaCallbackFunction" key yields callback id 0. The stored activity must also
        // be a Cocos2dxActivity.
        this.sendDataToLua((Cocos2dxActivity) this.activity, bundle.getInt("luaCallbackFunction", 0), params);

    }

    @Override
    public void setSDKParams(Bundle bundle) {

    }

    @Override
    public void loginGame(Bundle bundle) {

    }

    @Override
    public void showPayScene(Bundle bundle) {

    }
}
