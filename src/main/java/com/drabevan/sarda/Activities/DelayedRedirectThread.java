/*
 * Background thread that waits five seconds, then opens MCQReportActivity with the report's
 * attempts as an extra, closes the report screen and dismisses the launcher's progress dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;

import com.drabevan.sarda.Models.ConnectionConfig;

class DelayedRedirectThread extends Thread {

    final ReportLauncher listener;

    @Override
    public void run() {
        try {
            // An interrupted sleep is only logged, so the redirect still happens, just sooner.
            sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClass(listener.report.getApplicationContext(), MCQReportActivity.class);
        intent.putExtra(ConnectionConfig.decryptString(""), listener.report.attempts);
        listener.report.startActivity(intent);
        listener.report.finish();
        listener.progressDialog.dismiss();
    }

    DelayedRedirectThread(ReportLauncher reportLoadClickListener) {
        this.listener = reportLoadClickListener;
    }
}
