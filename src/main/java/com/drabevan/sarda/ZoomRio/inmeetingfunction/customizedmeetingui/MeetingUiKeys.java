package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MeetingUiKeys {

    public static String decodeString(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }
}
