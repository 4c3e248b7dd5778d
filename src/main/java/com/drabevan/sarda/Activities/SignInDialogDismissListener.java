/*
 * Dialog button handler for the sign-in screen that only dismisses the dialog it belongs to,
 * whichever button was pressed.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class SignInDialogDismissListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    SignInDialogDismissListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
