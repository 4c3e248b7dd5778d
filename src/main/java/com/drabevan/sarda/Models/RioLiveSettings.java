package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RioLiveSettings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String settingKey(String value) {
        return value;
    }
}
