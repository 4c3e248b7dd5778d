package com.drabevan.sarda.ZoomRio.shared.helpers;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentActions {

    public static String decodeString(String value) {
        return value;
    }
}
