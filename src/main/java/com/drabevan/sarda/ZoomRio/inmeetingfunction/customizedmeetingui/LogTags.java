package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LogTags {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
