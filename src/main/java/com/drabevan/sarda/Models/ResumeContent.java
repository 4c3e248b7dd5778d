/*
 * Collects ids, a position, labels and user data through setters and offers no getters, so reading
 * values back needs package access to the fields. Eleven static helpers return their String
 * argument unchanged. Every setter stores its argument as is, and setPosition and setPositionMs
 * both write the one position field.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ResumeContent {

    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decode5(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeString5(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getLogTag(String value) {
        return value;
    }

    public static String getSeparator(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String xorDecodeAlt(String value) {
        return value;
    }

    /**
     * Every id here is a long starting at 0; contentName, formattedTime, positionText,
     * snapshotKey, title and userName are Strings starting at null.
     */
    long batchId;
    long chapterId;
    long contentId;
    String contentName;
    long courseId;
    long deviceId;
    long episodeId;
    String formattedTime;
    long instituteId;
    long lessonId;
    long ownerId;
    /**
     * Shared by setPosition and setPositionMs; whichever runs last wins, e.g. setPosition(5) then
     * setPositionMs(7000) leaves 7000, with no unit conversion between them.
     */
    long position;
    /**
     * Independent of position: setting one does not update the other, so a caller that changes the
     * position must refresh this text too if both are used.
     */
    String positionText;
    String snapshotKey;
    long subjectId;
    String title;
    long trackId;
    String userName;
    long userId;

    public void setBatchId(long batchId) { this.batchId = batchId; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public void setEpisodeId(long episodeId) { this.episodeId = episodeId; }

    public void setFormattedTime(String formattedTime) { this.formattedTime = formattedTime; }

    public void setInstituteId(long instituteId) { this.instituteId = instituteId; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public void setPosition(long position) { this.position = position; }

    public void setPositionMs(long positionMs) { this.position = positionMs; }

    public void setPositionText(String positionText) { this.positionText = positionText; }

    public void setSnapshotKey(String snapshotKey) { this.snapshotKey = snapshotKey; }

    public void setSubjectId(long subjectId) { this.subjectId = subjectId; }

    public void setTitle(String title) { this.title = title; }

    public void setTrackId(long trackId) { this.trackId = trackId; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setUserId(long userId) { this.userId = userId; }
}
