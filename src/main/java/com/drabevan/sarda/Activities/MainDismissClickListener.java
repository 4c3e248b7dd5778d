/*
 * View click listener that closes MainActivity's notAvailableDialog. Any exception raised while
 * dismissing, such as from a null field, is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDismissClickListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.notAvailableDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
