/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored activity
 * reference is never read here.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class ActivityDialogDismissListener implements DialogInterface.OnClickListener {

    final NewRioActivity activity;

    ActivityDialogDismissListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
