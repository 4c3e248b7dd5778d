/*
 * Click handler on the OTP sign-in screen. It dismisses the activity's permissionDialog, then
 * starts an intent built from a decoded action and category with FLAG_ACTIVITY_CLEAR_TOP. Finally
 * it finishes the OTP activity. Any exception along the way is only logged.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsSummary;

class OtpConfirmClickListener implements View.OnClickListener {
    private final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view) {
        try {
            activity.permissionDialog.dismiss();
            Intent intentMain = new Intent(SessionRecord.decode(""));
            intentMain.addCategory(StatsSummary.decode(""));
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentMain);
            // finish comes after startActivity, so if the launch throws (for example, no activity
            // matches the intent), the OTP screen is not finished.
            activity.finish();
        }  catch (Exception ex){
        ex.printStackTrace();
    }
    }

    OtpConfirmClickListener(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.activity = signInActivityNopCommerceOTP;
    }
}
