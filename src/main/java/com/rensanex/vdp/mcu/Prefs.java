/*
 * Static string key-value store backed by the private "config" SharedPreferences, opened lazily
 * from McuService.context, so McuService.init must run first.
 */
package com.rensanex.vdp.mcu;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs
{
    public static SharedPreferences prefs;
    private static SharedPreferences getPrefs()
    {
        if(prefs==null)
        {
            prefs=McuService.context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return prefs;
    }
    public static void save(String key ,String value)
    {
        // commit writes synchronously, so the caller blocks until the value is stored.
        getPrefs().edit().putString(key,value).commit();
    }
    public static String load(String key,String defaultValue)
    {
        return  getPrefs().getString(key,defaultValue);
    }

}
