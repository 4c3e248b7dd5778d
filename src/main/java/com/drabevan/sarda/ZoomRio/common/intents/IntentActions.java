package com.drabevan.sarda.ZoomRio.common.intents;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentActions {

    public static String getKeyName(String value) {
        return value;
    }
}
