/*
 * Button handler for a sign-in OTP dialog that just closes the dialog it was pressed on, with no
 * other effect on the activity.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class SignInOtpDismissListener implements DialogInterface.OnClickListener
{
final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    SignInOtpDismissListener(SignInActivityNopCommerceOTP screen)
    {
        this.activity = screen;
    }
}
