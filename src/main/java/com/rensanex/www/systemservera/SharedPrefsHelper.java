/*
 * Wraps one SharedPreferences file called config, kept in a static field created on first use.
 * Strings are stored with a blocking commit and read back with a default supplied by the caller.
 */
package com.rensanex.www.systemservera;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    /**
     * This field stays null until the first getPreferences call. SystemServerManager reads it
     * directly, so it depends on that first call having happened. After it, the Context argument
     * is ignored.
     */
    public static SharedPreferences preferences;
    private static SharedPreferences getPreferences(Context context){
        if (preferences == null){
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void putSetting(Context context, String key, String value){
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getSetting(Context context, String key, String defaultValue){
        return getPreferences(context).getString(key, defaultValue);
    }
}
