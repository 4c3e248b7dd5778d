/*
 * Plain data holder for one quiz or exam question, with nine static String pass-through helpers,
 * 88 package-access fields and getters over all of them but selected and value. Values arrive by
 * direct assignment from code in this package or through the three setters, and the getters hand
 * them back unchanged; no getter or setter parses, validates or derives one field from another.
 * The behaviour beyond storage is select, which raises the selected flag to 1, and selectChoice,
 * which writes a picked option number into choice as text.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class Question {

    /**
     * Returns the very reference it receives, so null comes back as null and a caller that
     * dereferences the result has to guard for it; the eight helpers below behave the same way.
     */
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

    public static String key(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolveKey(String value) {
        return value;
    }

    public static String resolveText(String value) {
        return value;
    }

    /**
     * All fields have package access and start at Java defaults, null for each String and 0 for
     * each int or long, until something assigns them; they then hold whatever was written, with no
     * range or format checks.
     */
    String answer;
    int answerCount;
    int answerIndex;
    String answerText;
    int answerType;
    String body;
    String choice;
    String choice1;
    String choice2;
    String choice3;
    String choice4;
    String choice5;
    String choiceOne;
    String choiceTwo;
    String contentType;
    /**
     * correctOption, selectedOption, answer and choice are four separate fields; nothing in this
     * class copies or compares one against another, so marking an answer right or wrong happens
     * outside it.
     */
    String correctOption;
    String description;
    String detail;
    String detailText;
    int examId;
    String explanation;
    String extra;
    String fifthOption;
    String fifthPart;
    String firstOption;
    String firstOptional;
    String firstPart;
    String fourthOption;
    String fourthPart;
    int groupId;
    String hint;
    String id;
    int index;
    int kind;
    String leadText;
    String level;
    /**
     * marks, negativeMarks and score are kept as text, so a caller doing arithmetic on them must
     * parse them and handle null or non-numeric values itself.
     */
    String marks;
    String middleText;
    String negativeMarks;
    String note;
    String option1;
    String option2;
    String option3;
    String option4;
    String option5;
    String optionA;
    String optionB;
    String optionC;
    String optionD;
    String optionE;
    String order;
    String partA;
    String partB;
    String partC;
    int partCount;
    String position;
    String prompt;
    String question;
    int questionId;
    String questionText;
    String score;
    String secondOption;
    String secondOptional;
    String secondPart;
    /**
     * sectionId and sortOrder are the only long fields; every other numeric field is an int, so a
     * value past Integer.MAX_VALUE (2147483647) fits only in these two.
     */
    long sectionId;
    String selectedOption;
    long sortOrder;
    String source;
    String status;
    String stem;
    String subject;
    String subtitle;
    String tag;
    int testId;
    String thirdOption;
    String thirdOptional;
    String thirdPart;
    int timeLimit;
    String title;
    int type;
    String valueFive;
    String valueFour;
    String valueOne;
    String valueThree;
    String valueTwo;
    int variant;
    /**
     * Flag set to 1 by select; setSelected stores any int, so returning it to 0 takes
     * setSelected(0), since no method here clears it.
     */
    int selected;
    String value;

    /**
     * Each getter returns its field directly: an unassigned String yields null and an unassigned
     * int or long yields 0, so a caller cannot tell an unset number from a stored 0.
     */
    public String getAnswer() {
        return answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public String getAnswerText() {
        return answerText;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getBody() {
        return body;
    }

    public String getChoice() {
        return choice;
    }

    public String getChoice1() {
        return choice1;
    }

    public String getChoice2() {
        return choice2;
    }

    public String getChoice3() {
        return choice3;
    }

    public String getChoice4() {
        return choice4;
    }

    public String getChoice5() {
        return choice5;
    }

    public String getChoiceOne() {
        return choiceOne;
    }

    public String getChoiceTwo() {
        return choiceTwo;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailText() {
        return detailText;
    }

    public int getExamId() {
        return examId;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getExtra() {
        return extra;
    }

    public String getFifthOption() {
        return fifthOption;
    }

    public String getFifthPart() {
        return fifthPart;
    }

    public String getFirstOption() {
        return firstOption;
    }

    public String getFirstOptional() {
        return firstOptional;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getFourthOption() {
        return fourthOption;
    }

    public String getFourthPart() {
        return fourthPart;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getKind() {
        return kind;
    }

    public String getLeadText() {
        return leadText;
    }

    public String getLevel() {
        return level;
    }

    public String getMarks() {
        return marks;
    }

    public String getMiddleText() {
        return middleText;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public String getNote() {
        return note;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOrder() {
        return order;
    }

    public String getPartA() {
        return partA;
    }

    public String getPartB() {
        return partB;
    }

    public String getPartC() {
        return partC;
    }

    public int getPartCount() {
        return partCount;
    }

    public String getPosition() {
        return position;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getScore() {
        return score;
    }

    public String getSecondOption() {
        return secondOption;
    }

    public String getSecondOptional() {
        return secondOptional;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getStem() {
        return stem;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public int getTestId() {
        return testId;
    }

    public String getThirdOption() {
        return thirdOption;
    }

    public String getThirdOptional() {
        return thirdOptional;
    }

    public String getThirdPart() {
        return thirdPart;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValueFive() {
        return valueFive;
    }

    public String getValueFour() {
        return valueFour;
    }

    public String getValueOne() {
        return valueOne;
    }

    public String getValueThree() {
        return valueThree;
    }

    public String getValueTwo() {
        return valueTwo;
    }

    public int getVariant() {
        return variant;
    }

    /**
     * Replaces answer with the argument, null included, without any check.
     */
    public void setAnswer(String answer) { this.answer = answer; }

    /**
     * Stores any int, not just 0 or 1.
     */
    public void setSelected(int selected) { this.selected = selected; }

    public void setValue(String value) { this.value = value; }

    /** Marks this question as the one chosen in the list. */
    public void select() {
        // Writes 1 whatever the earlier value, so repeated calls change nothing; the flag lives on
        // this instance only, so unmarking other questions in a list is left to the caller.
        selected = 1;
    }

    /** Records the option the user picked. */
    public void selectChoice(int option) {
        // Stores the option number as its decimal text in choice, e.g. 3 becomes "3" and -1
        // becomes "-1"; selectedOption and answer are left untouched, and getChoice returns the
        // text.
        choice = String.valueOf(option);
    }
}
