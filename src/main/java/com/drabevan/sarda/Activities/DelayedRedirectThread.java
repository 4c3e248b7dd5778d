package com.drabevan.sarda.Activities;

import android.content.Intent;

import com.drabevan.sarda.Models.ConnectionConfig;

class DelayedRedirectThread extends Thread {

    final ReportLoadClickListener listener;

    @Override
    public void run() {
        try {
            sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClass(listener.activity.getApplicationContext(), MCQReportActivity.class);
        intent.putExtra(ConnectionConfig.decryptString(""), listener.activity.reportId);
        listener.activity.startActivity(intent);
        listener.activity.finish();
        listener.progressDialog.dismiss();
    }

    DelayedRedirectThread(ReportLoadClickListener reportLoadClickListener) {
        this.listener = reportLoadClickListener;
    }
}
