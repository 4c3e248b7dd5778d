package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PreferenceKeys2 {

    public static String decode(String value) {
        return value;
    }

    public static String decodeAction(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }
}
