/*
 * Click handler that copies the entered code from the text field into the activity's
 * verificationCode, then submits the OTP form, or shows a localized error dialog when the field is
 * empty.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.drabevan.sarda.R;

class OtpSubmitClickListener implements View.OnClickListener {

    final NopCreateAccountActivity activity;
    final TextInputEditText text;

    @Override
    public void onClick(View view) {
        try {

            // The value is stored before it is checked, so an empty code is still written to
            // verificationCode.
            activity.verificationCode = text.getText().toString();

            if (activity.verificationCode.isEmpty()) {

                String error = activity.resources.getString(R.string.Please_Enter_OTP);
                activity.showMessageDialog(error);
                return;
            }

            // Reached only with a non-empty code; any exception from the submission is printed and
            // swallowed below.
            activity.submitOtpForm();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OtpSubmitClickListener(NopCreateAccountActivity activity, TextInputEditText text) {
        this.activity = activity;
        this.text = text;
    }
}
