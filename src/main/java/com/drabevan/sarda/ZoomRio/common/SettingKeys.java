package com.drabevan.sarda.ZoomRio.common;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class SettingKeys {

    public static String decode(String value) {
        return value;
    }
}
