/*
 * Click handler that opens the speed sheet on the player activity and then dismisses the speed
 * dialog; if showSpeedSheet throws, the dialog stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ResetDialogListener
    implements View.OnClickListener
{
    final NewRioActivity activity;

    @Override
    public void onClick(View view)
    {
        try
        {
        	activity.showSpeedSheet();
        	activity.speedDialog.dismiss();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    ResetDialogListener(NewRioActivity newRioActivity)
    {
        this.activity = newRioActivity;
    }
}
