/*
 * Retry handler on the OTP sign-in screen that calls the activity's login API again, printing any
 * exception instead of letting it reach the click dispatcher.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class OtpRetryClickListener
    implements View.OnClickListener
{
    final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.callLoginApi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    OtpRetryClickListener(SignInActivityNopCommerceOTP otp)
    {
        this.activity = otp;
    }
}
