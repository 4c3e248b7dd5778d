package com.drabevan.sarda.ZoomRio.util.actions;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class IntentActions {

    public static String decode(String value) {
        return value;
    }
}
