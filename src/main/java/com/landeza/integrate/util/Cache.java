/*
 * Keeps one shared SharedPreferences file, z_account in private mode, behind a singleton with
 * string and boolean put and get. getInstance must get a non-null context at least once before
 * reads and writes take effect. Until then puts are dropped and gets return null or the given
 * default. Null or empty keys are ignored in the same way.
 */
package com.landeza.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Cache {

    private static Cache cache;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private Cache(){

    }

    public static Cache getInstance(Context context){
        if (cache == null){
            cache = new Cache();
        }
        init(context);

        return cache;
    }

    /**
     * The preferences and one shared editor are created only on the first non-null context, and
     * later contexts are ignored.
     */
    private static void init(Context context){
        if (context == null){
            return;
        }
        if (preferences == null){
            preferences = context.getSharedPreferences("z_account",Context.MODE_PRIVATE);
        }
        if (editor == null){
            editor = preferences.edit();
            editor.apply();
        }
    }

    /**
     * Each put is applied at once through the shared editor, which writes to disk asynchronously.
     */
    public void put(String key,String info){
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (editor!=null){
            editor.putString(key,info);
            editor.apply();
        }
    }

    public void put(String key,boolean value){
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (editor!=null){
            editor.putBoolean(key,value);
            editor.apply();
        }
    }

    public String get(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }
        if (preferences!=null){
            return preferences.getString(key,null);
        }
        return null;
    }

    public boolean get(String key,boolean defaultValue){
        if (TextUtils.isEmpty(key)){
            return defaultValue;
        }
        if (preferences!=null){
            return preferences.getBoolean(key,defaultValue);
        }
        return defaultValue;
    }

}
