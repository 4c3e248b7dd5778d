package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.support;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyTexts {

    public static String lookup(String value) {
        return value;
    }
}
