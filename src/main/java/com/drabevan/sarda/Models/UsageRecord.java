/*
 * Combines a static lookupText, which returns its argument unchanged, with a record of watch
 * figures. Five fields have only getters and eight have only setters, so no field is both set and
 * read through this class. Fields not assigned stay at Java defaults: 0, 0.0 or null.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class UsageRecord {

    /**
     * Static and independent of the fields below, so it can be called without an instance; null in
     * gives null out.
     */
    public static String lookupText(String value) {
        return value;
    }

    double bufferRatio;
    long extraTime;
    long extraViews;
    String lastWatchDate;
    /**
     * startedAt and sessionStart are separate longs; the setter for sessionStart does not change
     * what getStartedAt returns.
     */
    long startedAt;
    int count;
    String date;
    long lastUpdated;
    long productId;
    long sessionStart;
    long timestamp;
    double total;
    long userId;

    /**
     * With no setter for this field in the class, it reads 0.0 unless code in the package assigns
     * it directly.
     */
    public double getBufferRatio() {
        return bufferRatio;
    }

    public long getExtraTime() {
        return extraTime;
    }

    public long getExtraViews() {
        return extraViews;
    }

    public String getLastWatchDate() {
        return lastWatchDate;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setCount(int count) { this.count = count; }

    public void setDate(String date) { this.date = date; }

    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setSessionStart(long sessionStart) { this.sessionStart = sessionStart; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setTotal(double total) { this.total = total; }

    public void setUserId(long userId) { this.userId = userId; }
}
