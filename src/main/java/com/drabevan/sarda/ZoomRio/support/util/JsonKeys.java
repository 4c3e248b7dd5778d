package com.drabevan.sarda.ZoomRio.support.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class JsonKeys {

    public static String decodeText(String value) {
        return value;
    }
}
