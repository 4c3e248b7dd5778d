/*
 * Click handler that dismisses the main activity's email dialog, which must already be set when
 * the click arrives.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainDismissListener implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.emailDialog.dismiss();
    }

    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
