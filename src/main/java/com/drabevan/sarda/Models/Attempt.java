/*
 * Ten static methods return their argument unchanged; the rest is a mutable record of
 * package-private fields. The first block of fields, answer through weight, has getters, some with
 * setters too. The second block, accountId through questionId, has setters only. Many setters come
 * in pairs that accept either a number or text. Text goes through toNumber, which trims, parses as
 * a double and yields 0 on null or bad input, and the result is then cast to the field's type.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class Attempt {

    /**
     * Each static returns the same reference it received: getFolderPath("x") returns "x", so no
     * path is built or checked here.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decode2(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeString5(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String getFolderPath(String value) {
        return value;
    }

    public static String getText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    /**
     * answer is text even though setAnswer also accepts an int, which it turns into its decimal
     * form.
     */
    String answer;
    int answerCount;
    int answered;
    int answeredCount;
    /**
     * attemptId, duration, elapsed, end, endTime, flag, number, remark, remarks, result,
     * retryCount, slot, start, time and unitId have getters but no setters here. They stay 0 or
     * null unless written directly.
     */
    int attemptId;
    int choice;
    int count;
    long duration;
    /**
     * elapsed and time are Strings while duration, start and end are longs; nothing here converts
     * between them.
     */
    String elapsed;
    long end;
    long endTime;
    String firstName;
    int flag;
    String lastName;
    int level;
    String number;
    int points;
    int rank;
    String remark;
    String remarks;
    String result;
    int retryCount;
    int score;
    int sectionId;
    int slot;
    long start;
    long startTime;
    int status;
    String time;
    int unitId;
    int weight;
    /**
     * From accountId down, the fields have setters but no getters in this class; code in the same
     * package can read them directly.
     */
    long accountId;
    int attemptNo;
    int attemptNumber;
    int code;
    String correctOption;
    int defaultValue;
    long dueDate;
    long examId;
    long firstId;
    int grade;
    String label;
    long lessonId;
    int marks;
    int mode;
    String name;
    /**
     * negativeMarks is stored as text without toNumber, so "0.25" stays "0.25", whereas
     * setMarks("0.25") would store 0.
     */
    String negativeMarks;
    String note;
    String order;
    int pageCount;
    int paperId;
    int position;
    int selectedOption;
    long sessionId;
    long submittedAt;
    String tag;
    int teacherId;
    long timeSpent;
    long timestamp;
    long total;
    long updatedAt;
    String value;
    long version;
    long questionId;

    public String getAnswer() {
        return answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getAnswered() {
        return answered;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public int getAttemptId() {
        return attemptId;
    }

    public int getChoice() {
        return choice;
    }

    public int getCount() {
        return count;
    }

    public long getDuration() {
        return duration;
    }

    public String getElapsed() {
        return elapsed;
    }

    public long getEnd() {
        return end;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getFlag() {
        return flag;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLevel() {
        return level;
    }

    public String getNumber() {
        return number;
    }

    public int getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResult() {
        return result;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getScore() {
        return score;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSlot() {
        return slot;
    }

    public long getStart() {
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getUnitId() {
        return unitId;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * setAnswer(7) stores "7". Both overloads write the same field, so the last call wins.
     */
    public void setAnswer(int answer) { this.answer = String.valueOf(answer); }

    public void setAnswer(String answer) { this.answer = answer; }

    public void setAnswerCount(int answerCount) { this.answerCount = answerCount; }

    public void setAnswered(int answered) { this.answered = answered; }

    public void setAnsweredCount(int answeredCount) { this.answeredCount = answeredCount; }

    public void setChoice(int choice) { this.choice = choice; }

    /**
     * setChoice("3") gives 3, "2.9" gives 2 and "b" gives 0, because toNumber returns 0 on bad
     * text and the cast truncates toward zero.
     */
    public void setChoice(String choice) { this.choice = (int) toNumber(choice); }

    public void setCount(int count) { this.count = count; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setLevel(int level) { this.level = level; }

    /**
     * points has only the text setter: "12.5" stores 12 and null stores 0.
     */
    public void setPoints(String points) { this.points = (int) toNumber(points); }

    public void setRank(int rank) { this.rank = rank; }

    public void setRank(String rank) { this.rank = (int) toNumber(rank); }

    public void setScore(int score) { this.score = score; }

    public void setSectionId(int sectionId) { this.sectionId = sectionId; }

    /**
     * The long overload narrows to int by keeping the low 32 bits: 4294967301L becomes 5.
     */
    public void setSectionId(long sectionId) { this.sectionId = (int) sectionId; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setStatus(int status) { this.status = status; }

    /**
     * setStatus(" 1 ") stores 1 because toNumber trims. An unparsable status becomes 0, the same
     * as an unset one.
     */
    public void setStatus(String status) { this.status = (int) toNumber(status); }

    public void setWeight(int weight) { this.weight = weight; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setAttemptNo(int attemptNo) { this.attemptNo = attemptNo; }

    public void setAttemptNumber(int attemptNumber) { this.attemptNumber = attemptNumber; }

    public void setCode(int code) { this.code = code; }

    /**
     * Same narrowing as setSectionId(long): 2147483648L becomes -2147483648.
     */
    public void setCode(long code) { this.code = (int) code; }

    public void setCorrectOption(String correctOption) { this.correctOption = correctOption; }

    public void setDefaultValue(int defaultValue) { this.defaultValue = defaultValue; }

    public void setDueDate(long dueDate) { this.dueDate = dueDate; }

    public void setExamId(long examId) { this.examId = examId; }

    public void setFirstId(long firstId) { this.firstId = firstId; }

    public void setGrade(int grade) { this.grade = grade; }

    public void setLabel(String label) { this.label = label; }

    public void setLessonId(long lessonId) { this.lessonId = lessonId; }

    public void setMarks(int marks) { this.marks = marks; }

    /**
     * "7.5" stores 7 and "-0.5" stores 0, since the cast truncates toward zero.
     */
    public void setMarks(String marks) { this.marks = (int) toNumber(marks); }

    public void setMode(int mode) { this.mode = mode; }

    public void setName(String name) { this.name = name; }

    public void setNegativeMarks(String negativeMarks) { this.negativeMarks = negativeMarks; }

    public void setNote(String note) { this.note = note; }

    public void setOrder(String order) { this.order = order; }

    public void setPageCount(int pageCount) { this.pageCount = pageCount; }

    public void setPaperId(int paperId) { this.paperId = paperId; }

    public void setPosition(int position) { this.position = position; }

    public void setPosition(String position) { this.position = (int) toNumber(position); }

    public void setSelectedOption(int selectedOption) { this.selectedOption = selectedOption; }

    public void setSelectedOption(String selectedOption) { this.selectedOption = (int) toNumber(selectedOption); }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setSubmittedAt(long submittedAt) { this.submittedAt = submittedAt; }

    public void setTag(String tag) { this.tag = tag; }

    public void setTeacherId(int teacherId) { this.teacherId = teacherId; }

    public void setTimeSpent(long timeSpent) { this.timeSpent = timeSpent; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setTotal(long total) { this.total = total; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public void setValue(String value) { this.value = value; }

    public void setVersion(long version) { this.version = version; }

    public void setQuestionId(long questionId) { this.questionId = questionId; }

    /**
     * The text overload casts the double to long: "12.0" gives 12 and "9.99" gives 9. Past 2^53
     * doubles lose precision, so "9007199254740993" gives 9007199254740992.
     */
    public void setQuestionId(String questionId) { this.questionId = (long) toNumber(questionId); }

    /**
     * A private copy of the same helper in ApiResponseKeys: null or a NumberFormatException yields
     * 0, so callers cannot tell a zero from a missing or bad value.
     */
    private static double toNumber(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
