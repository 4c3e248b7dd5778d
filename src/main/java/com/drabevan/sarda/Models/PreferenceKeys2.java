/*
 * Pairs nine static methods that return their String argument unchanged with seventeen
 * package-private fields that callers fill through setters. There is no getter here, so stored
 * values are visible only to same-package code that reads the fields. A new instance holds 0 and
 * null until each setter runs.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class PreferenceKeys2 {

    public static String decode(String value) {
        return value;
    }

    public static String decodeAction(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getString(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }

    /**
     * Kept as a String rather than a boolean, so any text, including null, is accepted and nothing
     * here interprets it.
     */
    String allowToAutoPlay;
    String deviceName;
    /**
     * Numeric times are longs, while lastSeen below is text, so callers must use the setter whose
     * parameter type matches the field.
     */
    long duration;
    long endTime;
    String lastSeen;
    long lastSession;
    long lastSessionId;
    long lastSessionTime;
    long lastUpdateTime;
    long recordId;
    /**
     * sessionId is a String here, whereas lastSessionId is a long, so the two cannot be swapped
     * without the caller converting one to the other.
     */
    String sessionId;
    String sessionKey;
    String sessionLabel;
    String sessionToken;
    long startTime;
    int status;
    String userType;

    public void setAllowToAutoPlay(String allowToAutoPlay) { this.allowToAutoPlay = allowToAutoPlay; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public void setDuration(long duration) { this.duration = duration; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public void setLastSeen(String lastSeen) { this.lastSeen = lastSeen; }

    public void setLastSession(long lastSession) { this.lastSession = lastSession; }

    public void setLastSessionId(long lastSessionId) { this.lastSessionId = lastSessionId; }

    public void setLastSessionTime(long lastSessionTime) { this.lastSessionTime = lastSessionTime; }

    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public void setSessionLabel(String sessionLabel) { this.sessionLabel = sessionLabel; }

    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    /**
     * Stores any int; this class maps no value to a named state.
     */
    public void setStatus(int status) { this.status = status; }

    public void setUserType(String userType) { this.userType = userType; }
}
