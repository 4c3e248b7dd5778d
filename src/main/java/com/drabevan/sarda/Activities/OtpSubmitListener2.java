/*
 * Click handler for the OTP form. It copies the code field's text into the activity's
 * verificationCode. If that text is empty, it shows a localized prompt; otherwise it submits the
 * form. Exceptions are printed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class OtpSubmitListener2 implements View.OnClickListener {
    final NopCreateAccountActivity target;

    @Override
    public void onClick(View v) {
        try {
            NopCreateAccountActivity nopCreateAccountActivity = target;
            nopCreateAccountActivity.verificationCode = nopCreateAccountActivity.emailForLoginEdit.getText().toString();
            // Only a zero-length entry is rejected; an entry made only of spaces passes this check
            // and is submitted.
            if (target.verificationCode.isEmpty())
                target.showMessageDialog(target.localizedContext.getString(R.string.Please_Enter_OTP));
            else
                target.submitOtpForm();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    OtpSubmitListener2(NopCreateAccountActivity target) {
        this.target = target;
    }
}
