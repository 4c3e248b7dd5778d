/*
 * One history entry: a count, a date string, a double duration and start time in milliseconds,
 * written by setters only.
 */
package com.drabevan.sarda.Models;

public class WatchHistoryEntry {

    int count;
    String date;
    double duration;
    long startMillis;

    public void setCount(int count) { this.count = count; }

    public void setDate(String date) { this.date = date; }

    public void setDuration(double duration) { this.duration = duration; }

    public void setStartMillis(long startMillis) { this.startMillis = startMillis; }
}
