package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ChooserStrings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
