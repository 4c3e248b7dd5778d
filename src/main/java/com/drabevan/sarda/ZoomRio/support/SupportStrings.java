package com.drabevan.sarda.ZoomRio.support;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SupportStrings {

    public static String decode(String value) {
        return value;
    }
}
