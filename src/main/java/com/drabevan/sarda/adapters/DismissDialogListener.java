/*
 * Dialog button handler that only dismisses the dialog it belongs to; the stored HomeController is
 * kept but not used here.
 */
package com.drabevan.sarda.adapters;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HomeController owner;

    DismissDialogListener(HomeController sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
