/*
 * Start and end kept as strings; both read null until assigned.
 */
package com.drabevan.sarda.Models;

public class ValidityPeriod {

    String end;
    String start;

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }
}
