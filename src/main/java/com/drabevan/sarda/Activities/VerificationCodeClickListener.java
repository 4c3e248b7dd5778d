/*
 * Click listener that validates the email verification code and sends it, acting only when
 * checkColumnExistsAlt returns true.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class VerificationCodeClickListener implements View.OnClickListener{

    final MainActivity mainActivity;

    VerificationCodeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if(mainActivity.checkColumnExistsAlt())   {

            // matches("") is true only for an empty string, so a blank field gets its own message
            // before the length check.
            if(mainActivity.emailCodeInput.getText().toString().matches(""))  {
                mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Enter_Email_Verification));
                return;
            }
            // Exactly six characters are required: for example, "12345" and "1234567" both show
            // the six-digit message and return without sending.
            if(mainActivity.emailCodeInput.getText().toString().length() != 6)  {
                mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Enter_Email_6_digit));
                return;
            }
            mainActivity.sendEmailCode();
        }
    }
}
