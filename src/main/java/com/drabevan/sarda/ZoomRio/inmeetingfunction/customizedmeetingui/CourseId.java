package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class CourseId {

    public static String getText(String value) {
        return value;
    }
}
