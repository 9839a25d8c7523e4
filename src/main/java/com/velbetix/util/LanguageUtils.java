/*
 * Picks text for the device language from per-language maps whose keys are compared with
 * Locale.getLanguage() codes. The JSON variants parse a string-to-string map with Gson on every
 * call; getTextLocalized(String) falls back through English and then Italian.
 */
package com.velbetix.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LanguageUtils {

    /**
     * Returns the device language when the set holds it, else the English constant, even if the
     * set lacks that key.
     */
    @Deprecated
    public static String getLanguage(Set<String> keys) {
        String language = Locale.getDefault().getLanguage();
        if (keys.contains(language)) {
            return language;
        } else {
            return Constants.DEFAULT_CONTENT_LANGUAGE_EN;
        }
    }

    @Deprecated
    public static String getTextLocalized(Map<String, String> map) {
        String language = Locale.getDefault().getLanguage();
        if (map.keySet().contains(language) && !map.get(language).isEmpty()) {
            return map.get(language);
        }
        return map.get(Constants.DEFAULT_CONTENT_LANGUAGE_EN);
    }

    /**
     * Same rule as the Set overload, applied to the keys of the parsed JSON object; parse
     * exceptions are not caught here and reach the caller.
     */
    public static String getLanguage(String json) {
        Gson gson = new Gson();
        String language = Locale.getDefault().getLanguage();
        HashMap<String, String> map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        if (map.keySet().contains(language)) {
            return language;
        } else {
            return Constants.DEFAULT_CONTENT_LANGUAGE_EN;
        }
    }

    public static String getTextLocalized(String json) {
        String language = Locale.getDefault().getLanguage();
        // Stays empty when no candidate has non-empty text, e.g. {"fr":"Bonjour"} on an English
        // device matches neither the device language, English nor Italian and returns "". Null or
        // empty input parses to a null map, the exception from keySet() is caught, and the input
        // itself is returned.
        String value = "";
        try {
            Gson gson = new Gson();
            HashMap<String, String> map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
            if (map.keySet().contains(language) && !map.get(language).isEmpty()) {
                value = map.get(language);
            } else if (map.keySet().contains(Constants.DEFAULT_CONTENT_LANGUAGE_EN) && !map.get(Constants.DEFAULT_CONTENT_LANGUAGE_EN).isEmpty()) {
                value = map.get(Constants.DEFAULT_CONTENT_LANGUAGE_EN);
            } else if (map.keySet().contains(Constants.DEFAULT_CONTENT_LANGUAGE_IT) && !map.get(Constants.DEFAULT_CONTENT_LANGUAGE_IT).isEmpty()) {
                value = map.get(Constants.DEFAULT_CONTENT_LANGUAGE_IT);
            }
        } catch (Exception e) {
            // not a localized JSON map: return the text as it is
            value = json;
        }
        return value;
    }
}
