/*
 * Note and watched seconds, read by getters; null and 0.0 until assigned.
 */
package com.drabevan.sarda.Models;

public class WatchProgress {

    String note;
    double watchedSeconds;

    public String getNote() {
        return note;
    }

    public double getWatchedSeconds() {
        return watchedSeconds;
    }
}
