/*
 * Click handler that sets the local player's playback speed to 2.0 and then closes optionsSheet.
 * If setting the speed throws, the sheet stays open and only a trace is printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class Speed2xDialogClickListener implements View.OnClickListener
{
    final NewRioActivity_Local activity;
    
    Speed2xDialogClickListener(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        try
        {
            activity.setPlaybackSpeed(2.0f);
            activity.optionsSheet.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
