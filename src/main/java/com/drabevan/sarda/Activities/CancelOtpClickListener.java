/*
 * Closes the OTP sign-in screen's otpDialog; with no try around it, the dialog must exist when
 * clicked.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CancelOtpClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    CancelOtpClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.otpDialog.dismiss();
    }
}
