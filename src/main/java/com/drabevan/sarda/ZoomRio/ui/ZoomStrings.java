package com.drabevan.sarda.ZoomRio.ui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ZoomStrings {

    public static String decryptString(String value) {
        return value;
    }
}
