/*
 * Dialog button listener that only dismisses the dialog it belongs to; it keeps the activity
 * reference but does not use it.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class SignInDismissListener implements DialogInterface.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    SignInDismissListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();

    }
}
