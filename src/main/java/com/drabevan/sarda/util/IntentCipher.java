package com.drabevan.sarda.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentCipher {

    public static String decode(String value) {
        return value;
    }
}
