/*
 * Read-only view of ten validity figures through getters, with no setters here, so each field
 * keeps its Java default (0 or null) unless code in the package assigns it.
 */
package com.drabevan.sarda.Models;

public class ValidityRecord {

    /**
     * bonusRatio and viewRatio are strings, not numbers, so callers must parse them before doing
     * arithmetic.
     */
    String bonusRatio;
    long bonusViews;
    int duration;
    long extraTime;
    String title;
    String validity;
    String viewRatio;
    long views;
    long viewsWatched;
    long watchedTime;

    public String getBonusRatio() {
        return bonusRatio;
    }

    public long getBonusViews() {
        return bonusViews;
    }

    public int getDuration() {
        return duration;
    }

    public long getExtraTime() {
        return extraTime;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }

    public String getViewRatio() {
        return viewRatio;
    }

    public long getViews() {
        return views;
    }

    public long getViewsWatched() {
        return viewsWatched;
    }

    public long getWatchedTime() {
        return watchedTime;
    }
}
