/*
 * Stores and reads any object as a JSON string under a preferences key, using one shared Gson
 * instance.
 */
package com.galnoto.crm.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以 JSON 保存对象; 保存 null 即删除
 */
public class SharedPreferencesUtils {

    private static Gson gson = new Gson();

    public static <T> T getObject(SharedPreferences preferences, String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        // A missing key gives null without parsing.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public static void setObject(SharedPreferences preferences, String key, Object object) {
        if (object == null) {
            preferences.edit().remove(key).apply();
        } else {
            // apply writes to disk in the background, but reads through the same preferences
            // object already see the new value.
            preferences.edit().putString(key, gson.toJson(object)).apply();
        }
    }
}
