/*
 * Stores objects as JSON strings in named SharedPreferences files. saveObjectPref serializes with
 * a Gson that writes only @Expose fields, readObjectPref parses the string back, and
 * removeObjectPref drops a key; a key must be read with the same type it was saved with.
 * getAppSettingModel and saveAppSettingModel persist app settings through FileManagerUtils
 * instead.
 */
package com.velbetix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velbetix.model.AppSettingsModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class PreferencesUtils {

    /**
     * Never returns null: with no stored settings it returns a freshly constructed model, which is
     * not written back.
     */
    public static AppSettingsModel getAppSettingModel(Context context) {
        AppSettingsModel settings = (AppSettingsModel) FileManagerUtils.readObjectPref(context, Constants.GENERAL_PREFERENCES, Constants.PREFERENCES_APP_SETTINGS, AppSettingsModel.class, null);
        if (settings == null) {
            settings = new AppSettingsModel();
        }
        return settings;
    }

    public static void saveAppSettingModel(Context context, AppSettingsModel settings) {
        FileManagerUtils.saveObjectPref(context, Constants.GENERAL_PREFERENCES, Constants.PREFERENCES_APP_SETTINGS, settings, null);
    }

    private static Gson gson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * A non-null classType is used instead of the runtime class, which
     * keeps the element types of generic objects. apply() writes to disk asynchronously, but later
     * reads see the new value at once.
     */
    public static void saveObjectPref(Context context, String name, String key, Object object, Type classType) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String jsonObject = classType != null ? gson().toJson(object, classType) : gson().toJson(object);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(key, jsonObject);
        preferencesEditor.apply();
    }

    /**
     * Returns null when the key is absent or holds an empty string. Otherwise a non-null classType
     * wins over tClass, which lets generic types be parsed; the caller casts the result.
     */
    public static Object readObjectPref(Context context, String name, String key, Class tClass, Type classType) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String jsonObject = preferences.getString(key, "");
        if (!TextUtils.isEmpty(jsonObject))
            return classType != null ? gson().fromJson(jsonObject, classType) : gson().fromJson(jsonObject, tClass);
        else
            return null;
    }

    public static void removeObjectPref(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String jsonObject = preferences.getString(key, "");
        if (!TextUtils.isEmpty(jsonObject)) {
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.remove(key);
            preferencesEditor.apply();
        }
    }
}
