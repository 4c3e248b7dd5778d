/*
 * Click handler that dismisses the activity's bottomSheet; any exception, including one from a
 * null sheet, is printed and swallowed instead of escaping the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ActivityDismissClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {
        try {
            activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ActivityDismissClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
