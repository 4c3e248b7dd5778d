package com.drabevan.sarda.ZoomRio.core;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ResponseKeys {

    public static String lookup(String value) {
        return value;
    }
}
