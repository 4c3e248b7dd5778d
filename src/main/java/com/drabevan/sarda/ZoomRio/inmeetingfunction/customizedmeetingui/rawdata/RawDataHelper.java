package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RawDataHelper {

    public static String decode(String value) {
        return value;
    }
}
