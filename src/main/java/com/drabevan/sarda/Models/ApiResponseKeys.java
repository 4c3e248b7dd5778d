/*
 * Pairs six static methods that return their argument unchanged with a mutable record of
 * package-private fields. Only examId can be read through a getter. Several setters convert their
 * input: setCode(int) stores the decimal text, setExamId narrows a long to int, and
 * setScore(String) parses text through toNumber. Every other setter stores exactly what it is
 * passed.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ApiResponseKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    /**
     * examId is an int even though its setter takes a long; getExamId returns the narrowed value.
     */
    int examId;
    int accountId;
    int amount;
    int answer;
    int attemptCount;
    int attemptNumber;
    long closedAt;
    String code;
    String date;
    String description;
    long endAt;
    int group;
    String label;
    long lessonId;
    int level;
    long openedAt;
    int order;
    int owner;
    int points;
    int primaryId;
    int quantity;
    int questionId;
    int recordId;
    int score;
    long secondaryId;
    int slot;
    long startAt;
    long startedAt;
    int status;
    long timestamp;
    String title;
    int total;
    int type;
    long userId;
    int value;
    long sectionId;

    public int getExamId() {
        return examId;
    }

    public void setAccountId(int accountId) { this.accountId = accountId; }

    public void setAmount(int amount) { this.amount = amount; }

    public void setAnswer(int answer) { this.answer = answer; }

    public void setAttemptCount(int attemptCount) { this.attemptCount = attemptCount; }

    public void setAttemptNumber(int attemptNumber) { this.attemptNumber = attemptNumber; }

    public void setClosedAt(long closedAt) { this.closedAt = closedAt; }

    /**
     * setCode(42) stores "42". Both overloads write the same String field, so the last call wins.
     */
    public void setCode(int code) { this.code = String.valueOf(code); }

    public void setCode(String code) { this.code = code; }

    public void setDate(String date) { this.date = date; }

    public void setDescription(String description) { this.description = description; }

    public void setEndAt(long endAt) { this.endAt = endAt; }

    /**
     * The (int) cast keeps the low 32 bits: 4294967297L becomes 1 and 2147483648L becomes
     * -2147483648, so larger ids come back changed from getExamId.
     */
    public void setExamId(long examId) { this.examId = (int) examId; }

    public void setGroup(int group) { this.group = group; }

    public void setLabel(String label) { this.label = label; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public void setLevel(int level) { this.level = level; }

    public void setOpenedAt(long openedAt) { this.openedAt = openedAt; }

    public void setOrder(int order) { this.order = order; }

    public void setOwner(int owner) { this.owner = owner; }

    public void setPoints(int points) { this.points = points; }

    public void setPrimaryId(int primaryId) { this.primaryId = primaryId; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public void setQuestionId(int questionId) { this.questionId = questionId; }

    public void setRecordId(int recordId) { this.recordId = recordId; }

    public void setScore(int score) { this.score = score; }

    /**
     * Parses, then truncates toward zero: " 7.9 " gives 7, "-2.5" gives -2, "1e10" clamps to
     * 2147483647, and null, "abc" or "NaN" give 0.
     */
    public void setScore(String score) { this.score = (int) toNumber(score); }

    public void setSecondaryId(long secondaryId) { this.secondaryId = secondaryId; }

    public void setSectionId(long sectionId) { this.sectionId = sectionId; }

    public void setSlot(int slot) { this.slot = slot; }

    public void setStartAt(long startAt) { this.startAt = startAt; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setStatus(int status) { this.status = status; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setTitle(String title) { this.title = title; }

    public void setTotal(int total) { this.total = total; }

    public void setType(int type) { this.type = type; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setValue(int value) { this.value = value; }

    /**
     * Trims before parsing, so padded numbers are accepted. A null or unparsable string yields 0
     * instead of throwing, which makes a bad value look the same as zero.
     */
    private static double toNumber(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
