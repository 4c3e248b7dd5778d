package com.drabevan.sarda.ZoomRio.core.helpers;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentActions {

    public static String lookup(String value) {
        return value;
    }
}
