/*
 * Click handler that returns from the exam report to MainActivity. FLAG_ACTIVITY_CLEAR_TOP brings
 * an existing MainActivity in the task forward and closes the activities above it.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class MCQReportHomeClickListener implements View.OnClickListener {
    final MCQExamDetailReport report;

    @Override
    public void onClick(View view) {
        Intent intent2 = new Intent(this.report, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.report.startActivity(intent2);
    }

    MCQReportHomeClickListener(MCQExamDetailReport exam) {
        this.report = exam;
    }
}
