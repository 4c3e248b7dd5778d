/*
 * Click handler that copies the OTP code field into the page's loginId, then either shows an alert
 * when the text is empty or calls loginWithOtp to start the login.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.RioLiveSettings;

class AccountInputClickListener implements View.OnClickListener {
    final MyAccountPageOld Outer;

    AccountInputClickListener(MyAccountPageOld page) {
        this.Outer = page;
    }

    @Override
    public void onClick(View view) {
        try {
            Outer.loginId = Outer.otpCodeInput.getText().toString();
            if (Outer.loginId.isEmpty()) {
                Outer.showAlert(RioLiveSettings.decode(""));
            } else {
                Outer.loginWithOtp();
            }
        } catch (Exception e) {
            // Any exception from reading the field, showing the alert or logging in is printed and
            // swallowed, so the click just ends without further effect.
            e.printStackTrace();
        }
    }
}
