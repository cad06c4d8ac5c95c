/*
 * init must run before get, or every get returns "". It looks up each name in KEYS as a string
 * resource of the app package and caches only the ones found. The cache is static and never
 * cleared, so a second init overwrites values key by key.
 */
package com.evsano.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * Texts of the bind screens, read once from the string resources of the same names.
 */
public final class StringResources {
    private static final String[] KEYS = {
        "bt", "bi1", "bi2", "bi3", "bz", "bm", "fh", "qr",
        "ryb", "jr", "rybi", "rbsb", "st", "si1", "si2" };
    private static final HashMap<String, String> strings = new HashMap<String, String>();

    public static void init(Context context) {
        String packageName = context.getPackageName();
        for (String key : KEYS) {
            int id = context.getResources().getIdentifier(key, "string", packageName);
            // getIdentifier returns 0 for a name with no resource, and such names are skipped.
            if (id != 0) {
                strings.put(key, context.getString(id));
            }
        }
    }

    public static String get(String key) {
        String value = strings.get(key);
        return value == null ? "" : value;
    }
}
