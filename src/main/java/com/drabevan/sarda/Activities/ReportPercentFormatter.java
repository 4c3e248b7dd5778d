/*
 * Formats chart values for the MCQ exam report, labelling only positive values with the supplied
 * DecimalFormat and leaving zero or negative entries blank.
 */
package com.drabevan.sarda.Activities;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ReportPercentFormatter extends PercentFormatter {
   final MCQExamDetailReport report;

    public ReportPercentFormatter(MCQExamDetailReport report, DecimalFormat format) {
        this.report = report;
        this.format = format;
    }

    /**
     * Public and reassignable, so a caller can change the pattern after construction.
     */
    public DecimalFormat format;

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        // only positive values get a label
        if (value > 0.0f)
            return format.format(value);
        else return "";
    }
}
