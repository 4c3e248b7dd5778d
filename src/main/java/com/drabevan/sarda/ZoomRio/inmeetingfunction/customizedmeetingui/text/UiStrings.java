package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.text;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class UiStrings {

    public static String decode3(String value) {
        return value;
    }
}
