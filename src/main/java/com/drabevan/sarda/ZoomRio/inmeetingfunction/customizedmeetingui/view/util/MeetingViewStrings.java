package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.util;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MeetingViewStrings {

    public static String decode(String value) {
        return value;
    }
}
