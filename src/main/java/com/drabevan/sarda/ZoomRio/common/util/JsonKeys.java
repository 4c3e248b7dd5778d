package com.drabevan.sarda.ZoomRio.common.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class JsonKeys {

    public static String lookup(String value) {
        return value;
    }
}
