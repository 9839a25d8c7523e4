package com.velbetix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Class that handles the save, read and delete of an object into Shared Preferences
 */
public class FileManagerUtils {

    /**
     * Save object
     *
     * @param context     context
     * @param preFileName shared preference's file name
     * @param key         object id
     * @param object      object to store
     * @param type        objectType
     */
    public static void saveObjectPref(Context context, String preFileName, String key, Object object, Type type) {
        SharedPreferences prefs = context.getSharedPreferences(preFileName, Context.MODE_PRIVATE);
        String objectString;
        // Pass a Type for generic objects such as lists so Gson records element types. Without it,
        // the object's runtime class is used.
        if (type != null) objectString = new Gson().toJson(object, type);
        else objectString = new Gson().toJson(object);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, objectString);
        // apply() writes to disk in the background. Later reads through these preferences already
        // see the new value.
        editor.apply();
    }

    /**
     * Read object
     *
     * @param context     context
     * @param preFileName shared preference's file name
     * @param key         object id
     * @param clazz       object's class
     * @param type        objectType
     */
    public static Object readObjectPref(Context context, String preFileName, String key, Class<?> clazz, Type type) {
        SharedPreferences prefs = context.getSharedPreferences(preFileName, Context.MODE_PRIVATE);
        // A missing key and a stored empty string both lead to null. A non-string value under the
        // key throws ClassCastException.
        String objectString = prefs.getString(key, "");
        if (!TextUtils.isEmpty(objectString)) {
            // When both are given, type takes precedence over clazz.
            if (type != null) return new Gson().fromJson(objectString, type);
            else return new Gson().fromJson(objectString, clazz);
        }
        return null;
    }

    /**
     * Delete object
     *
     * @param context     context
     * @param preFileName shared preference's file name
     * @param key         object id
     */
    public static void removeObjectPref(Context context, String preFileName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(preFileName, Context.MODE_PRIVATE);
        String objectString = prefs.getString(key, "");
        // Only a non-empty string is removed. An empty string stored under the key is left in
        // place.
        if (!TextUtils.isEmpty(objectString)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }
}
