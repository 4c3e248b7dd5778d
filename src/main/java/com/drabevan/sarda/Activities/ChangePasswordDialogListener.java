/*
 * Dialog button handler for the change-password activity that dismisses the dialog whichever
 * button was pressed, and changes nothing else.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class ChangePasswordDialogListener implements DialogInterface.OnClickListener {
        final ChangePasswordActivity owner;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    ChangePasswordDialogListener(ChangePasswordActivity changepasswordactivity) {
        owner = changepasswordactivity;
    }
}
