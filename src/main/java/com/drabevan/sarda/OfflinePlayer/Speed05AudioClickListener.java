/*
 * Click handler that sets the audio activity's playback speed to 0.5 and then closes
 * speedSelectsDialog. If setting the speed throws, the dialog stays open and only a trace is
 * printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class Speed05AudioClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio_Local activity;
    
    Speed05AudioClickListener(NewRioActivity_Audio_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        try
        {
            activity.setPlaybackSpeed(0.5f);
            activity.speedSelectsDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
