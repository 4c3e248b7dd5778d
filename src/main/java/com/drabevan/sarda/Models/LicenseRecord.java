/*
 * A licence entry read through getters only: limits, times and positions as longs, start and end
 * dates and seek position as text, plus a static pass-through method that ignores instance state.
 * With no setters, the fields are written only by code in this package.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class LicenseRecord {

    /**
     * Returns the argument reference untouched; null stays null.
     */
    public static String decryptString(String value) {
        return value;
    }

    long allowedHours;
    int audioIndex;
    long courseId;
    String devices;
    long elapsedTime;
    /**
     * endDate and startDate are Strings, so no date format or ordering is enforced here.
     */
    String endDate;
    long endPosition;
    int keyStatus;
    long lastSeekTime;
    long resetTime;
    String seekPosition;
    int speedIndex;
    String startDate;
    long viewLimit;

    public long getAllowedHours() {
        return allowedHours;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getDevices() {
        return devices;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public long getLastSeekTime() {
        return lastSeekTime;
    }

    public long getResetTime() {
        return resetTime;
    }

    public String getSeekPosition() {
        return seekPosition;
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public String getStartDate() {
        return startDate;
    }

    public long getViewLimit() {
        return viewLimit;
    }
}
