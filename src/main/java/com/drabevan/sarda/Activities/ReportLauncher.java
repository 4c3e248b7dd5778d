/*
 * Click handler on the exam report that shows a progress dialog over the report and then starts a
 * DelayedRedirectThread that is given this listener.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.drabevan.sarda.ModuleDownload.ContentCache;

class ReportLauncher implements View.OnClickListener {
    final MCQExamDetailReport report;
    /**
     * The field is assigned before the thread starts, so the thread is guaranteed to see it set.
     */
    Dialog progressDialog;

    ReportLauncher(MCQExamDetailReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        this.progressDialog = ProgressDialog.show(this.report, "", ContentCache.decode(""));
        new DelayedRedirectThread(this).start();
    }
}
