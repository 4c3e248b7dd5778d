/*
 * Holds one queued sync entry, filled only through its setters: an action code, when it was
 * queued, and the record's id.
 */
package com.drabevan.sarda.Models;

public class SyncQueueItem {

    int action;
    String queuedAt;
    long recordId;

    public void setAction(int action) { this.action = action; }

    public void setQueuedAt(String queuedAt) { this.queuedAt = queuedAt; }

    public void setRecordId(long recordId) { this.recordId = recordId; }
}
