package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.widget;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyTexts {

    public static String lookupKey(String value) {
        return value;
    }
}
