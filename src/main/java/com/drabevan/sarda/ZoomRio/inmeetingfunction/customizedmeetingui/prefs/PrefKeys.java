package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.prefs;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKeys {

    public static String decode(String value) {
        return value;
    }

    public static String getKeyName(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }
}
