package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyLookup {

    public static String decode(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }
}
