package com.drabevan.sarda.Network;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyDecoder {

    public static String getKey(String value) {
        return value;
    }
}
