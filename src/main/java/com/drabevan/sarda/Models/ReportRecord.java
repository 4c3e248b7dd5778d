/*
 * Exposes recordId, submittedAt as a long, and score and total as text through getters only; unset
 * values read as null or 0.
 */
package com.drabevan.sarda.Models;

public class ReportRecord {

    long recordId;
    String score;
    long submittedAt;
    String total;

    public long getRecordId() {
        return recordId;
    }

    public String getScore() {
        return score;
    }

    public long getSubmittedAt() {
        return submittedAt;
    }

    public String getTotal() {
        return total;
    }
}
