/*
 * Click handler that closes MainActivity's dialog and prints, rather than rethrows, any exception
 * the dismiss raises.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
