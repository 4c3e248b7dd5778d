package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.common;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LogTextDecoder {

    public static String decode(String value) {
        return value;
    }
}
