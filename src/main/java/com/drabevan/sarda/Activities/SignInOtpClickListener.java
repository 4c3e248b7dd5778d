/*
 * Click handler for the OTP sign-in screen that reads the entered value into the activity's email
 * field, then either warns that it is empty or starts the login.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class SignInOtpClickListener implements View.OnClickListener {

    final SignInActivityNopCommerceOTP activity;

    SignInOtpClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        try {
            // Stored on the activity before the check, so loginWithPassword sees the value just
            // read.
            activity.email = activity.emailField.getText().toString();
            // An empty entry shows a localized prompt to enter the OTP and does not log in.
            if (activity.email.isEmpty()) {
                String message = activity.resources.getString(R.string.Please_Enter_OTP);
                activity.showInfoAlert(message);
            } else {
                activity.loginWithPassword();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
