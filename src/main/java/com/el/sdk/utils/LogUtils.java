package com.el.sdk.utils;

import android.util.Log;

/**
 * Debug log of the SDK layer, under the tag "ElSdk".
 */
public class LogUtils {
    private static final String TAG = "ElSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
