package com.drabevan.sarda.ZoomRio.util.prefs;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PreferenceKeys {

    public static String lookup(String value) {
        return value;
    }
}
