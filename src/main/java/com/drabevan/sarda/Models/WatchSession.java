package com.drabevan.sarda.Models;

public class WatchSession {

    int count;
    String date;
    long startedAt;
    double total;

    public void setCount(int count) { this.count = count; }

    public void setDate(String date) { this.date = date; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setTotal(double total) { this.total = total; }
}
