/*
 * A read-only view of an exam section: eleven getters plus getId return package-private fields,
 * and with no setters the values can only be written by code in this package.
 */
package com.drabevan.sarda.Models;

public class ExamSection {

    String county;
    String firstLine;
    int level;
    String name;
    long openedAt;
    long pageCount;
    String postcode;
    long questionCount;
    long sectionId;
    String sectionName;
    int year;

    public String getCounty() {
        return county;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public long getPageCount() {
        return pageCount;
    }

    public String getPostcode() {
        return postcode;
    }

    public long getQuestionCount() {
        return questionCount;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getYear() {
        return year;
    }

    /**
     * id sits after the getters but works like the other fields: it reads 0 until same-package
     * code assigns it.
     */
    int id;
    public int getId() {
        return id;
    }
}
