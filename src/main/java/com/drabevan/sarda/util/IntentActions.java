package com.drabevan.sarda.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentActions {

    public static String lookupKey(String value) {
        return value;
    }
}
