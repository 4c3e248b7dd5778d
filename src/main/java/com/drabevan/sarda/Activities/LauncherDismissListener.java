/*
 * Dialog button listener whose only action is to dismiss the dialog that delivered the click,
 * whichever button it is bound to.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class LauncherDismissListener implements DialogInterface.OnClickListener {
    final LauncherActivity activity;

    LauncherDismissListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
