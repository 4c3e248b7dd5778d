/*
 * Session counterpart of the watch record: twelve fields, each written by a plain setter and read
 * by no getter, sharing the course, chapter, category, title and account fields and adding a
 * count, a start time and a running total.
 */
package com.drabevan.sarda.Models;

public class WatchSession {
    String accountId2;
    long courseId;
    long course;
    long cacheTime;
    long chapterId;
    long categoryId;
    String title;
    long accountId;

    int count;
    String date;
    long startedAt;
    /**
     * total is a double and count an int; nothing here derives one from the other or keeps them
     * consistent.
     */
    double total;

    public void setCount(int count) { this.count = count; }

    public void setDate(String date) { this.date = date; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setTotal(double total) { this.total = total; }

    public void setAccountId2(String accountId2) { this.accountId2 = accountId2; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public void setCourse(long course) { this.course = course; }

    public void setCacheTime(long cacheTime) { this.cacheTime = cacheTime; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setTitle(String title) { this.title = title; }

    public void setAccountId(long accountId) { this.accountId = accountId; }
}
