package com.el.sdk.utils;

import android.content.Context;

/**
 * Text values in private SharedPreferences files.
 */
public class SharedPreferencesUtils {

    /** Returns "" when the key is absent. */
    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
