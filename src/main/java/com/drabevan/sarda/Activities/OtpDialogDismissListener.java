/*
 * Button handler for a dialog on the OTP sign-in screen: it dismisses the dialog passed to
 * onClick, whichever button id was pressed.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

// يغلق مربع الحوار عند الضغط على الزر
class OtpDialogDismissListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    OtpDialogDismissListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
