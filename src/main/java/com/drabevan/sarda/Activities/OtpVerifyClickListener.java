/*
 * Checks the SMS verification code typed into inputField2 before calling migrateV3, showing an
 * info dialog for an empty entry or one that is not six characters long; nothing happens unless
 * checkColumnExistsAlt returns true.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class OtpVerifyClickListener implements View.OnClickListener {
    final MainActivity activity;

    OtpVerifyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkColumnExistsAlt()) {
            if (activity.inputField2.getText().toString().matches("")) {
                activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Enter_sms_Verification));
            } else if (activity.inputField2.getText().toString().length() != 6) {
                activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Enter_sms_6_digit));
            } else {
                activity.migrateV3();
            }
        }
    }
}
