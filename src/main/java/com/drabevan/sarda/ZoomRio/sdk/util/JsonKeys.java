package com.drabevan.sarda.ZoomRio.sdk.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class JsonKeys {

    public static String xorDecode(String value) {
        return value;
    }
}
