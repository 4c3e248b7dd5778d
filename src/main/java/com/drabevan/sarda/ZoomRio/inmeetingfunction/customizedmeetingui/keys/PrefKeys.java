package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.keys;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKeys {

    public static String getKey(String value) {
        return value;
    }
}
