package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.config;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MyConfig {

    public static String getText(String value) {
        return value;
    }
}
