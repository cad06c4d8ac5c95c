package com.el.sdk.utils;

import android.content.Context;

/**
 * Looks up resources by name in the context's package, so the SDK code needs no R class.
 */
public class V_findUtils {

    public static int find_layout_id(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int find__id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** True in portrait, where the dialogs take 80% of the width. */
    public static boolean Configuration(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }
}
