/*
 * Click handler that calls verifyAccountRetry on the owning NopCreateAccountActivity, printing and
 * swallowing any exception so a failure there does not escape the click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CreateAccountClickListener2 implements View.OnClickListener
{
    final NopCreateAccountActivity owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            owner.verifyAccountRetry();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    CreateAccountClickListener2(NopCreateAccountActivity activity)
    {
        owner = activity;
    }
}
