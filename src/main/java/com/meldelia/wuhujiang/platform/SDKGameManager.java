/*
 * Holds process-wide static references to the active SDKAbstract, an Activity and a Handler, and
 * its private constructor blocks instantiation from outside. Each getter returns null until its
 * setter runs and then reflects only the most recent set, so callers must set these values before
 * reading them.
 */
package com.meldelia.wuhujiang.platform;

import android.app.Activity;
import android.os.Handler;

public class SDKGameManager {
    public static final int DownloadNotificationTag = 0;
    public static final int webViewId = 1000;
    private static SDKAbstract sdk;

    private static Activity activity;

    private static Handler mainHandler;

    private SDKGameManager() { }

    public final static void setSDK(SDKAbstract sdk) {
        SDKGameManager.sdk = sdk;
    }

    public final static SDKAbstract getSDK() {
        return sdk;
    }

    public final static void setActivity(Activity activity)
    {
        SDKGameManager.activity = activity;
    }
    public final static Activity getActivity()
    {
        return activity;
    }

    public final static Handler getMainHandler()
    {
        return mainHandler;
    }

    public final static void setMainHandler(Handler mainHandler)
    {
        SDKGameManager.mainHandler = mainHandler;
    }
}
