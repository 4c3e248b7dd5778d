/*
 * Starts the quiz flow when the main activity's canProceed check passes: it sets the activity's
 * pageMode to 10 and opens showProfileDialog2. Exceptions are printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class StartQuizClickListener implements View.OnClickListener
{
    final com.drabevan.sarda.Activities.MainActivity mainActivity;

    @Override
    public void onClick(View view)
    {
        try
        {
            if (this.mainActivity.canProceed())
            {
                // pageMode is set before the dialog opens, so the dialog code already sees the
                // value 10.
                this.mainActivity.pageMode = 10;
                this.mainActivity.showProfileDialog2();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    StartQuizClickListener(com.drabevan.sarda.Activities.MainActivity activity)
    {
        this.mainActivity = activity;
    }
}
