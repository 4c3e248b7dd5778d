package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RawDataStrings {

    public static String decode(String value) {
        return value;
    }

    public static String decode4(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }
}
