package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.support;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyLookup {

    public static String decodeString(String value) {
        return value;
    }
}
