/*
 * Closes whichever dialog the pressed button belongs to on the account-creation screen; the button
 * index is not checked.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final CreateAccountActivity activity;

    ErrorDialogListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
