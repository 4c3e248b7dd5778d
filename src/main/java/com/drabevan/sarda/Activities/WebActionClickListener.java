/*
 * Click handler on WebActivity that calls fetchTokenAndLoad only when canContinue returns true,
 * printing and swallowing any exception from either call.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class WebActionClickListener implements View.OnClickListener
{
    final WebActivity owner;

    @Override
    public void onClick(View v)
    {
        try
        {
            if(owner.canContinue())
                owner.fetchTokenAndLoad();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    WebActionClickListener(WebActivity activity)
    {
        owner = activity;
    }
}
