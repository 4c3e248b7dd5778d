/*
 * Click handler that dismisses renderTest's endDialog and does nothing else, so the activity stays
 * open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final renderTest activity;

    DialogDismissClickListener(renderTest activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endDialog.dismiss();
    }
}
