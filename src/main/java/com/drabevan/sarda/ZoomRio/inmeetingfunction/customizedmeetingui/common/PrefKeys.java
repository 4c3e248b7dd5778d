package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.common;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PrefKeys {

    public static String xorDecode(String value) {
        return value;
    }
}
