/*
 * Click handler for MainActivity's dialog button: it dismisses alertDialog and then calls
 * clearAll; an exception from either call, such as a null dialog, is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

// يغلق مربع الحوار ثم ينفذ إجراء الشاشة الرئيسية
class MainDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.alertDialog.dismiss();
            activity.clearAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
