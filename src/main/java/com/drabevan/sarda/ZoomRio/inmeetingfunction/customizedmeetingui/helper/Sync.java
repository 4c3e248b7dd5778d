package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helper;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class Sync {

    public static String getText(String value) {
        return value;
    }
}
