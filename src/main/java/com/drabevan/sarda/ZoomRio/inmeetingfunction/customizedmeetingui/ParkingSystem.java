package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ParkingSystem {

    public static String resolve(String value) {
        return value;
    }
}
