/*
 * Gives every caller the same SharedPreferences file, info_store; mode 0 is Context.MODE_PRIVATE,
 * so only this app reads and writes it.
 */
package com.solnefen.beachlandinghxdz.resource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences类封装
 * 负责与Android Preferences交互
 */
public final class PrefsHelper {
    /**
     * SharedPreference 文件名
     */
    private static final String PREFERENCE_NAME = "info_store";
    public static synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, 0);
    }
}
