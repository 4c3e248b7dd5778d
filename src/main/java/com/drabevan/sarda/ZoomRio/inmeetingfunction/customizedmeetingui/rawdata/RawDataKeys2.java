package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RawDataKeys2 {

    public static String decode(String value) {
        return value;
    }

    public static String decodeName(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }
}
