/*
 * Click handler for an exam report row. It reads four identifiers from the report map at the
 * captured position, parses them, stores them in shared preferences and then starts
 * MCQExamDetailReport. All parsing happens before any write, so a failed lookup or parse stores
 * nothing and starts no activity.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MCQExamDetailReport;
import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.ChangeRecord;

class ReportOpenClickListener implements View.OnClickListener {
    final ExamReportAdapter adapter;
    final int position;

    ReportOpenClickListener(ExamReportAdapter examReportAdapter, int position) {
        this.adapter = examReportAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            String selectedGroupIdText = adapter.reports.get(position).get(RootUtil.decodeString(""));
            String selectedSubGroupIdText = adapter.reports.get(position).get(ChangeRecord.decodeString(""));

            String subjectIdText = adapter.reports.get(position).get(RootUtil.decodeString(""));
            String examSchedIDText = adapter.reports.get(position).get(ChangeRecord.decodeString(""));

            // Null or empty text gives 0; non-numeric text throws NumberFormatException and
            // reaches the catch before any preference is written.
            int selectedGroupId = selectedGroupIdText != null && !selectedGroupIdText.isEmpty() ? Integer.parseInt(selectedGroupIdText) : 0;
            int selectedSubGroupId = selectedSubGroupIdText != null && !selectedSubGroupIdText.isEmpty() ? Integer.parseInt(selectedSubGroupIdText) : 0;

            // These two are parsed as long, so values beyond int range, such as 3000000000, are
            // accepted here.
            long subjectId = subjectIdText != null && !subjectIdText.isEmpty() ? Long.parseLong(subjectIdText) : 0;
            long examSchedId = examSchedIDText != null && !examSchedIDText.isEmpty() ? Long.parseLong(examSchedIDText) : 0;

            adapter.editor.putInt(RootUtil.decodeString(""), selectedGroupId);
            adapter.editor.putInt(ChangeRecord.decodeString(""), selectedSubGroupId);
            adapter.editor.putLong(RootUtil.decodeString(""), subjectId);
            adapter.editor.putLong(ChangeRecord.decodeString(""), examSchedId);
            // apply() updates the in-memory preferences immediately and persists them in the
            // background, so the activity started next already sees the values.
            adapter.editor.apply();

            Intent mcqIntent = new Intent(adapter.activity, MCQExamDetailReport.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, an instance of this activity already in the task is
            // brought forward and the activities above it are closed, instead of a new copy being
            // stacked.
            mcqIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(mcqIntent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
