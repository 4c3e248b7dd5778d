/*
 * Dialog button listener that dismisses the dialog, then asks the sign-in activity to open its
 * package screen.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class SignInPasswordDialogListener implements DialogInterface.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    SignInPasswordDialogListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.openPackageScreen();
    }

}
