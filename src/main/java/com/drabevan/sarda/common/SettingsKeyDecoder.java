package com.drabevan.sarda.common;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SettingsKeyDecoder {

    public static String decode(String value) {
        return value;
    }
}
