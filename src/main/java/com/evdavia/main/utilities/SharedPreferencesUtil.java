/*
 * Thin wrapper over the app's default SharedPreferences. Each save edits one key and commits with
 * apply, so readers see the new value at once while the disk write completes later.
 */
package com.evdavia.main.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void savePreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String readPreferences(Context context, String key, String defaultValue) {
        // Reading a key stored as a boolean through this String getter throws ClassCastException,
        // so each key must keep one type.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean readPreferencesBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
