package com.drabevan.sarda.ZoomRio.support.strings;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ResponseStrings {

    public static String decode(String value) {
        return value;
    }
}
