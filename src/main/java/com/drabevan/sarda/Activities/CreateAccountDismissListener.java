/*
 * Click handler that closes the activity's resend-OTP dialog. Any exception thrown by the dismiss,
 * such as one from a null dialog field, is caught and printed instead of crashing the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CreateAccountDismissListener implements View.OnClickListener
{
final NopCreateAccountActivity activity;

    @Override
    public void onClick(View view) {
        try {
            activity.resendOtpDialog.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    CreateAccountDismissListener(NopCreateAccountActivity screen)
    {
        this.activity = screen;
    }
}
