/*
 * Error-dialog button handler: it runs MainActivity's column check first and only then dismisses
 * errorDialog, so if the check throws, the exception is printed and the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityDismissClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainActivityDismissClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.checkColumnExists();
            activity.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
