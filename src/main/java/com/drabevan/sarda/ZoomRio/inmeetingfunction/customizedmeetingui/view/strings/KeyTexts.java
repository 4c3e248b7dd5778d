package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyTexts {

    public static String decode(String value) {
        return value;
    }
}
