/*
 * Opens SignInActivityNopCommercePassword from the OTP sign-in screen on click and finishes the
 * OTP screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class NavigateToPasswordListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                SignInActivityNopCommercePassword.class);
        // CLEAR_TOP closes any activities above an existing password screen in the task, and
        // finish drops the OTP screen so Back cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    NavigateToPasswordListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }
}
