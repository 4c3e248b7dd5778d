package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKeys {

    public static String lookup(String value) {
        return value;
    }
}
