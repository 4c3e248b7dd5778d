package com.drabevan.sarda.ZoomRio.sdk.helper;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentActions {

    public static String xorDecode(String value) {
        return value;
    }
}
