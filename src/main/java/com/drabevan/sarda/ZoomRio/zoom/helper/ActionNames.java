package com.drabevan.sarda.ZoomRio.zoom.helper;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ActionNames {

    public static String actionOf(String value) {
        return value;
    }
}
