/*
 * Moves from the password sign-in screen to the OTP sign-in screen and finishes the password
 * screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class PasswordToOtpClickListener implements View.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    PasswordToOtpClickListener(SignInActivityNopCommercePassword activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        Intent signInOTPIntent = new Intent(this.activity.getApplicationContext(), SignInActivityNopCommerceOTP.class);
        // CLEAR_TOP removes activities above an existing OTP screen in the task instead of
        // stacking another copy.
        signInOTPIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(signInOTPIntent);
        // Finishing here means Back does not return to the password screen.
        this.activity.finish();
    }
}
