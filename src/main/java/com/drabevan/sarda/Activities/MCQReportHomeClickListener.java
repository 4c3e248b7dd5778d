package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class MCQReportHomeClickListener implements View.OnClickListener {
    final MCQExamDetailReport report;

    @Override
    public void onClick(View view) {
        Intent intent2 = new Intent(this.report, MainActivity.class);
        intent2.setFlags(67108864);
        this.report.startActivity(intent2);
    }

    MCQReportHomeClickListener(MCQExamDetailReport exam) {
        this.report = exam;
    }
}
