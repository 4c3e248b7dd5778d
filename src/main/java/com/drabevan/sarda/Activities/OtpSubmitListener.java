/*
 * Submit handler on the OTP sign-in screen: it copies the text field into the activity's email
 * field, then shows an alert asking for the OTP when that text is empty, or calls
 * loginWithPassword when it is not.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class OtpSubmitListener
    implements View.OnClickListener
{
    final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.email = activity.emailField.getText().toString();
            if (activity.email.isEmpty())
            {
                activity.showInfoAlert(activity.resources.getString(R.string.Please_Enter_OTP));
            } else
            {
                activity.loginWithPassword();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    OtpSubmitListener(SignInActivityNopCommerceOTP otp)
    {
        this.activity = otp;
    }
}
