package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.text;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class KeyTexts {

    public static String decrypt(String value) {
        return value;
    }
}
