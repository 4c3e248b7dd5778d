/*
 * Click handler that dismisses MainActivity's dialog field, printing and swallowing any exception,
 * for example one from a null dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View view) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogClickListener4(MainActivity activity) {
        this.activity = activity;
    }
}
