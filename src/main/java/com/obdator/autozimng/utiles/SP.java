/*
 * Stores the privacy agreement flag under one key in a private preferences file; UCApplication
 * reads it at start.
 */
package com.obdator.autozimng.utiles;

import android.content.Context;

/**
 * 隐私协议是否已同意
 */
public class SP {
    private static final String FILE = "sp_config";
    private static final String KEY_GUIDE = "is_guide";

    public static boolean existGuide(Context context) {
        // Returns false until setGuide(context, true) has been called.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_GUIDE, false);
    }

    public static void setGuide(Context context, boolean guide) {
        // apply updates the in-memory value at once and writes to disk in the background.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE, guide).apply();
    }
}
