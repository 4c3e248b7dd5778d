/*
 * Click handler that dismisses the messageDialog of the owning SignInActivityNopCommercePassword,
 * printing and swallowing any exception so it does not escape the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class PasswordDismissClickListener implements View.OnClickListener
{
    final SignInActivityNopCommercePassword owner;

    PasswordDismissClickListener(SignInActivityNopCommercePassword activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.messageDialog.dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
