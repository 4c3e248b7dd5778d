package com.drabevan.sarda;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringCodec {

    public static String unscramble(String value) {
        return value;
    }
}
