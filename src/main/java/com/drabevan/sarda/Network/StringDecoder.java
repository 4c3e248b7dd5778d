package com.drabevan.sarda.Network;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }

    public static String stringOf(String value) {
        return value;
    }
}
