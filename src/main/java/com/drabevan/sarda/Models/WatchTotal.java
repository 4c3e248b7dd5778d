/*
 * Six fields for a saved total of watch time, each written by a setter with no checks.
 */
package com.drabevan.sarda.Models;

public class WatchTotal {
    /**
     * cacheTime, createdAt and lastSavedAt are independent longs; no ordering between them is
     * enforced here.
     */
    long cacheTime;
    long courseId;

    long createdAt;
    String date;
    long lastSavedAt;
    double totalTime;

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDate(String date) { this.date = date; }

    public void setLastSavedAt(long lastSavedAt) { this.lastSavedAt = lastSavedAt; }

    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }

    public void setCacheTime(long cacheTime) { this.cacheTime = cacheTime; }

    public void setCourseId(long courseId) { this.courseId = courseId; }
}
