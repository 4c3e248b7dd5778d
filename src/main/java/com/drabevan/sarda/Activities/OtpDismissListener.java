/*
 * Dialog button handler that only dismisses its dialog; the stored SignInActivityNopCommerceOTP
 * reference is never read here.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class OtpDismissListener implements DialogInterface.OnClickListener {

    final SignInActivityNopCommerceOTP otp;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    OtpDismissListener(SignInActivityNopCommerceOTP otp) {
        this.otp = otp;
    }
}
