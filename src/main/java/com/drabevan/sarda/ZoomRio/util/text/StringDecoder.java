package com.drabevan.sarda.ZoomRio.util.text;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
