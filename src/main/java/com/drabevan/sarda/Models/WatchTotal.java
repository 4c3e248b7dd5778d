package com.drabevan.sarda.Models;

public class WatchTotal {

    long createdAt;
    String date;
    long lastSavedAt;
    double totalTime;

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDate(String date) { this.date = date; }

    public void setLastSavedAt(long lastSavedAt) { this.lastSavedAt = lastSavedAt; }

    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }
}
