/*
 * Headline, score and a long start time, set through setters only.
 */
package com.drabevan.sarda.Models;

public class VideoRecord {

    String headline;
    double score;
    long startedAt;

    public void setHeadline(String headline) { this.headline = headline; }

    public void setScore(double score) { this.score = score; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }
}
