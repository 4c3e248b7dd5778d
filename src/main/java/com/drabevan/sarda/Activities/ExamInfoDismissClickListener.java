/*
 * Closes the content list's exam information dialog; if examInfoDialog was never created, the
 * resulting exception is printed and ignored.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ExamInfoDismissClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    ExamInfoDismissClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.examInfoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
