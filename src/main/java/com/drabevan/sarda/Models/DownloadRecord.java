/*
 * A download entry filled through setters only: size and ids as longs, date and path as text,
 * progress and status as ints, none checked for range, so any progress value is kept as given.
 */
package com.drabevan.sarda.Models;

public class DownloadRecord {

    long bytes;
    String date;
    long downloadId;
    String path;
    int progress;
    long referenceId;
    int status;
    String title;

    public void setBytes(long bytes) { this.bytes = bytes; }

    public void setDate(String date) { this.date = date; }

    public void setDownloadId(long downloadId) { this.downloadId = downloadId; }

    public void setPath(String path) { this.path = path; }

    public void setProgress(int progress) { this.progress = progress; }

    public void setReferenceId(long referenceId) { this.referenceId = referenceId; }

    public void setStatus(int status) { this.status = status; }

    public void setTitle(String title) { this.title = title; }
}
