package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ActionStrings {

    public static String key(String value) {
        return value;
    }
}
