package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class TextCodec {

    public static String decodeText(String value) {
        return value;
    }
}
