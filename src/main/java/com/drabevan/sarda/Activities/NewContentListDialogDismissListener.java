/*
 * Dialog button handler that dismisses whichever dialog delivered the click, whatever the button
 * index in which is.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class NewContentListDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    NewContentListDialogDismissListener(NewContentListActivity activity) {
        this.activity=activity;
    }

    final NewContentListActivity activity;
}
