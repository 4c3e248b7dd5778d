package com.drabevan.sarda;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class AppStrings {

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }
}
