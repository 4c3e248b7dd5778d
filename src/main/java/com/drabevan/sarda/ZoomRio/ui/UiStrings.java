package com.drabevan.sarda.ZoomRio.ui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class UiStrings {

    public static String decode(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }
}
