package com.drabevan.sarda.ZoomRio.util.json;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class JsonKeys {

    public static String decode(String value) {
        return value;
    }
}
