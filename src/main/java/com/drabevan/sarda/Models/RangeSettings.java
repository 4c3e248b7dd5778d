/*
 * Holds totalSeconds as an int and watchedSeconds as a double, exposed by two getters, beside
 * seven static String pass-through helpers; with no setters, both stay 0 unless code in this
 * package assigns them.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class RangeSettings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getDirPart(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    int totalSeconds;
    double watchedSeconds;

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public double getWatchedSeconds() {
        return watchedSeconds;
    }
}
