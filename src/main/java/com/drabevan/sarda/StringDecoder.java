package com.drabevan.sarda;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringDecoder {

    public static String decodeString(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
