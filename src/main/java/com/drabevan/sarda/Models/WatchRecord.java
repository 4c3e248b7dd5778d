/*
 * Watch record of thirteen fields, each written by its own setter with no checks and read by no
 * getter here. The speed field is written through applySpeed rather than a setSpeed method.
 */
package com.drabevan.sarda.Models;

public class WatchRecord {
    long cacheTime;
    /**
     * accountId2, a String, and accountId, a long, are stored independently; setting one leaves
     * the other as it was.
     */
    String accountId2;
    long courseId;
    long chapterId;
    long categoryId;
    /**
     * course and courseId are two separate longs, and their setters do not keep them equal.
     */
    long course;
    String title;
    /**
     * speedIndex and speed are separate fields; applySpeed does not update speedIndex, nor the
     * reverse.
     */
    int speedIndex;
    long accountId;
    float speed;

    long createdAt;
    String date;
    double score;

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDate(String date) { this.date = date; }

    public void setScore(double score) { this.score = score; }

    public void setCacheTime(long cacheTime) { this.cacheTime = cacheTime; }

    public void setAccountId2(String accountId2) { this.accountId2 = accountId2; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public void setCourse(long course) { this.course = course; }

    public void setTitle(String title) { this.title = title; }

    public void setSpeedIndex(int speedIndex) { this.speedIndex = speedIndex; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void applySpeed(float speed) { this.speed = speed; }
}
