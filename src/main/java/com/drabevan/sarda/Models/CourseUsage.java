/*
 * Four write-only values (note, peak, ratio, sum) filled through setters; nothing derives ratio
 * from peak or sum.
 */
package com.drabevan.sarda.Models;

public class CourseUsage {

    String note;
    long peak;
    double ratio;
    long sum;

    public void setNote(String note) { this.note = note; }

    public void setPeak(long peak) { this.peak = peak; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public void setSum(long sum) { this.sum = sum; }
}
