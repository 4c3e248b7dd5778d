package com.drabevan.sarda.OvanMediaEngineOnline;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyDecoder {

    public static String keyOf(String value) {
        return value;
    }
}
