package com.velbetix.model;

/**
 * App settings stored by PreferencesUtils under "GeneralPref"/"AppSettings". No setting is kept
 * yet.
 */
public class AppSettingsModel {

    public AppSettingsModel() {
    }
}
