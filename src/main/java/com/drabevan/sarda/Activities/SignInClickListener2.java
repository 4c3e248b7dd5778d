/*
 * Click listener that calls checkDeviceSecurity() on the sign-in activity on each tap, ignoring
 * which view was clicked.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SignInClickListener2 implements View.OnClickListener
{
    final SignInActivityNopCommercePassword activity;

    SignInClickListener2(SignInActivityNopCommercePassword context)
    {
        this.activity = context;
    }

    @Override
    public void onClick(View v)
    {
        activity.checkDeviceSecurity();
    }
}
