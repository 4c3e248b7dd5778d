/*
 * Holds statistics values in a mutable bean and provides a static per-character XOR transform.
 * Each of the fields from createdAt to maxValue has a plain getter and setter. The fields from
 * duration onward have getters only, so they keep Java defaults (0, 0.0 or null) unless
 * same-package code assigns them. decodeText follows the same scheme as the one in ConfigModel but
 * uses 58 and 60 as constants, so the two classes give different results for the same input. Every
 * other static method returns decodeText(value).
 */
package com.drabevan.sarda.Models;

public class StatsModel {
    long createdAt;
    String title;
    String sourceName;
    String label;
    String note;
    long elapsedMillis;
    long startedAt;
    double ratio;
    String format;
    int count;
    long lastUpdated;
    String unit;
    long peak;
    long maxValue;

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getFormat() {
        return format;
    }

    public long getPeak() {
        return peak;
    }

    public int getCount() {
        return count;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPeak(long peak) {
        this.peak = peak;
    }

    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public double getRatio() {
        return ratio;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    // Undoes the pairwise XOR applied to encoded strings, working from the end
    public static String decodeText(String s) {
        // A null argument throws a NullPointerException here. The output always has the same
        // length as the input.
        final int length = s.length();
        final char[] result = new char[length];

        // The constant is chosen by distance from the end of the string. For length 5, indices 4,
        // 2 and 0 use 58 and indices 3 and 1 use 60. For length 2, index 1 uses 58 and index 0
        // uses 60.
        for (int i = length - 1; i >= 0; i -= 2) {
            // Both constants are below 64, so only the low six bits of each char flip and ASCII
            // input stays ASCII. Applying decodeText twice returns the original string.
            result[i] = (char) (s.charAt(i) ^ 58);

            // Needed for odd lengths, where the final pass reaches i = 0 with no character before
            // it.
            if (i - 1 >= 0) {
                result[i - 1] = (char) (s.charAt(i - 1) ^ 60);
            }
        }

        return new String(result);
    }

    /**
     * This is one of sixteen pass-through names in this class, and each is a single call to
     * decodeText with the same argument and result.
     */
    public static String decode(String value) {
        return decodeText(value);
    }

    public static String decodeAlt(String value) {
        return decodeText(value);
    }

    public static String decodeString(String value) {
        return decodeText(value);
    }

    public static String decrypt(String value) {
        return decodeText(value);
    }

    public static String key(String value) {
        return decodeText(value);
    }

    public static String lookup(String value) {
        return decodeText(value);
    }

    public static String lookupColor(String value) {
        return decodeText(value);
    }

    public static String lookupStats(String value) {
        return decodeText(value);
    }

    public static String keyOf(String value) {
        return decodeText(value);
    }

    /**
     * These twenty fields have getters below but no setters anywhere in the class.
     */
    int duration;
    String endDate;
    String extraRate;
    long extraViews;
    long listeningMcqCount;
    long maxNmcqScore;
    long mcqCount;
    long nmcqCount;
    String rateValue;
    long remainingTime;
    String scorePerListeningMcq;
    String scorePerMcq;
    double scorePerNmcq;
    String sectionId;
    String sectionName;
    String startDate;
    int typeValue;
    long viewCount;
    long views;
    long watchedTime;

    public int getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExtraRate() {
        return extraRate;
    }

    public long getExtraViews() {
        return extraViews;
    }

    public long getListeningMcqCount() {
        return listeningMcqCount;
    }

    public long getMaxNmcqScore() {
        return maxNmcqScore;
    }

    public long getMcqCount() {
        return mcqCount;
    }

    public long getNmcqCount() {
        return nmcqCount;
    }

    public String getRateValue() {
        return rateValue;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getScorePerListeningMcq() {
        return scorePerListeningMcq;
    }

    public String getScorePerMcq() {
        return scorePerMcq;
    }

    /**
     * Unlike scorePerMcq and scorePerListeningMcq, which are stored as text, this value is a
     * double. Callers therefore get 0.0 rather than null when it was never assigned.
     */
    public double getScorePerNmcq() {
        return scorePerNmcq;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getViews() {
        return views;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    /**
     * The second group of seven pass-through names begins here. Each behaves exactly like decode,
     * including the NullPointerException on null.
     */
    public static String decodeStatsKey(String value) {
        return decodeText(value);
    }

    public static String decryptValue(String value) {
        return decodeText(value);
    }

    /**
     * This is the same single call as the rest, so the argument is transformed and returned with
     * its length unchanged.
     */
    public static String delimiter(String value) {
        return decodeText(value);
    }

    public static String getAltKey(String value) {
        return decodeText(value);
    }

    public static String getLabelA(String value) {
        return decodeText(value);
    }

    public static String getStatsKey(String value) {
        return decodeText(value);
    }

    public static String resolveKey(String value) {
        return decodeText(value);
    }
}
