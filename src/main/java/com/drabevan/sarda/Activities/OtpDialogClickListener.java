/*
 * Handles a button on the OTP sign-in dialog by dismissing the dialog first and then opening the
 * app's settings through the activity's openAppSettings.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class OtpDialogClickListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.openAppSettings();
    }

    OtpDialogClickListener(SignInActivityNopCommerceOTP signInActivityNopCommerce) {
        outer = signInActivityNopCommerce;
    }
}
