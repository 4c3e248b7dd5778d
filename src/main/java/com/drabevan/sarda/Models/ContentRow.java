package com.drabevan.sarda.Models;

/**
 * A row of the new content list as the store reads it: a group of contents (category, name, count), a stored
 * content (id, title, sortOrder) or the exam paper a content opens (id, name, count, value, marks).
 */
public class ContentRow {
    int id;
    String title;
    int sortOrder;
    int category;
    String name;
    int count;
    String value;
    int marks;

    public int getId() { return id; }
    public int getIdentifier() { return id; }
    public String getTitle() { return title; }
    public String getDisplayText() { return title; }
    public int getSortOrder() { return sortOrder; }
    public int getCategory() { return category; }
    public String getName() { return name; }
    public int getCount() { return count; }
    public String getValue() { return value; }
    public int getMarks() { return marks; }
}
