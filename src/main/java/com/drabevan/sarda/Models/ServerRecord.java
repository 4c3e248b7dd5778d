/*
 * Write-only statistics record: thirteen setters store counts, sizes, times, an average, a ratio
 * and labels without computing anything, so average and ratio are not derived from sum and count.
 * With no getters, reading the values takes package access to the fields.
 */
package com.drabevan.sarda.Models;

public class ServerRecord {

    /**
     * Unset numbers read as 0, which a reader cannot tell apart from a stored 0.
     */
    double average;
    long count;
    long elapsedMillis;
    String format;
    long lastUpdated;
    long maxValue;
    long minValue;
    String note;
    long peak;
    double ratio;
    String sourceName;
    long sum;
    long totalBytes;

    public void setAverage(double average) { this.average = average; }

    public void setCount(long count) { this.count = count; }

    public void setElapsedMillis(long elapsedMillis) { this.elapsedMillis = elapsedMillis; }

    public void setFormat(String format) { this.format = format; }

    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }

    public void setMaxValue(long maxValue) { this.maxValue = maxValue; }

    public void setMinValue(long minValue) { this.minValue = minValue; }

    public void setNote(String note) { this.note = note; }

    public void setPeak(long peak) { this.peak = peak; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public void setSourceName(String sourceName) { this.sourceName = sourceName; }

    public void setSum(long sum) { this.sum = sum; }

    public void setTotalBytes(long totalBytes) { this.totalBytes = totalBytes; }
}
