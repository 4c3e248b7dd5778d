package com.drabevan.sarda.Models;

public class WatchRecord {

    long createdAt;
    String date;
    double score;

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDate(String date) { this.date = date; }

    public void setScore(double score) { this.score = score; }
}
