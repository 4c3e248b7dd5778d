package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.components;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class MeetingUiText {

    public static String lookup(String value) {
        return value;
    }
}
