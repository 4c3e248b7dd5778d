package com.drabevan.sarda.ZoomRio.common.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class UtilStrings {

    public static String decode(String value) {
        return value;
    }
}
