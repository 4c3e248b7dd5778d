/*
 * Dismisses the OTP sign-in screen's permissionDialog on click and then sends the user to the app
 * settings through openAppSettings.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissOtpDialogListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    DismissOtpDialogListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.permissionDialog.dismiss();
            // Runs only after the dismiss succeeds; an exception from either call is printed and
            // stops the sequence.
            activity.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
