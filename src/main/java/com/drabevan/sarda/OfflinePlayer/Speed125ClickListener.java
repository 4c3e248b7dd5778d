/*
 * Click handler that sets the local player's playback speed to 1.25 and then closes optionsSheet.
 * If setting the speed throws, the sheet stays open and only a trace is printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class Speed125ClickListener implements View.OnClickListener
{
    final NewRioActivity_Local activity;
    
    Speed125ClickListener(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        try
        {
            activity.setPlaybackSpeed(1.25f);
            activity.optionsSheet.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
