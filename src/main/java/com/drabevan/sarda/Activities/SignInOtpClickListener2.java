/*
 * Sign-in button handler that copies the typed phone number onto the activity. It runs
 * checkDeviceIntegrity when the field is non-empty and otherwise shows the
 * err_msg_register_phoneno alert.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class SignInOtpClickListener2 implements View.OnClickListener {
final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view) {
        try {
            activity.phoneNumber = activity.phoneEditText.getText().toString();
            // Only emptiness is checked here, so input made only of spaces still reaches the
            // integrity check.
            if (!activity.phoneNumber.isEmpty()) {
                activity.checkDeviceIntegrity();
            }
            else {
                activity.showInfoAlert(activity.resources.getString(R.string.err_msg_register_phoneno));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    SignInOtpClickListener2(SignInActivityNopCommerceOTP screen)
    {
        this.activity = screen;
    }
}
