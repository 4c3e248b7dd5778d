package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MeetingKeys {

    public static String category(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }
}
