/*
 * Mutable holder of ten fields, among them a token string, ids, a score and counters, each written
 * by a plain setter with no checks and read by no getter; code in the same package can still read
 * the fields directly because they have no access modifier.
 */
package com.drabevan.sarda.Models;

public class Token {

    int courseId;
    /**
     * examId is a long while courseId and userId are ints, so only examId holds ids beyond the int
     * range.
     */
    long examId;
    int flags;
    int remaining;
    int score;
    int status;
    /**
     * The timestamp is kept as a String and is never parsed here.
     */
    String timestamp;
    String token;
    int userId;
    int version;

    public void setCourseId(int courseId) { this.courseId = courseId; }

    public void setExamId(long examId) { this.examId = examId; }

    public void setFlags(int flags) { this.flags = flags; }

    public void setRemaining(int remaining) { this.remaining = remaining; }

    public void setScore(int score) { this.score = score; }

    public void setStatus(int status) { this.status = status; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public void setToken(String token) { this.token = token; }

    public void setUserId(int userId) { this.userId = userId; }

    public void setVersion(int version) { this.version = version; }
}
