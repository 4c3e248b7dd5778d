/*
 * On click, clears the report WebView's back history and its cache (true also drops disk files),
 * opens MCQExamDetailReport, then finishes this activity so Back does not return to it.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final MCQReportActivity activity;

    ClearHistoryClickListener(MCQReportActivity report) {
        this.activity = report;
    }

    @Override
    public void onClick(final View v) {
        activity.myWebView.clearHistory();
        activity.myWebView.clearCache(true);
        final Intent intent = new Intent(activity, MCQExamDetailReport.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
