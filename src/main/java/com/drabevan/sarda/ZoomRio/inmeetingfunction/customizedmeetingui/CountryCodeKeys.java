package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class CountryCodeKeys {

    public static String decode(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
