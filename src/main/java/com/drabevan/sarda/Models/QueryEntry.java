/*
 * Holds a mutable query entry. Its comment and kind fields can be read back through getters, while
 * the other eight fields are only written through setters.
 */
package com.drabevan.sarda.Models;

public class QueryEntry {

    String comment;
    String kind;
    long created;
    /**
     * Dates are stored as raw longs, and nothing here checks that endDate is not earlier than
     * startDate.
     */
    long endDate;
    String note;
    String region;
    String source;
    long startDate;
    String tag;
    long updated;

    public String getComment() {
        return comment;
    }

    public String getKind() {
        return kind;
    }

    public void setComment(String comment) { this.comment = comment; }

    public void setKind(String kind) { this.kind = kind; }

    public void setCreated(long created) { this.created = created; }

    public void setEndDate(long endDate) { this.endDate = endDate; }

    public void setNote(String note) { this.note = note; }

    public void setRegion(String region) { this.region = region; }

    public void setSource(String source) { this.source = source; }

    public void setStartDate(long startDate) { this.startDate = startDate; }

    public void setTag(String tag) { this.tag = tag; }

    public void setUpdated(long updated) { this.updated = updated; }
}
