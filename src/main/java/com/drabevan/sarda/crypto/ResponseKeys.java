package com.drabevan.sarda.crypto;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ResponseKeys {

    public static String decode(String value) {
        return value;
    }
}
