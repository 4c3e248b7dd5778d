/*
 * Click handler that sets the audio activity's playback speed to 2.0 and then closes
 * speedSelectsDialog. If setting the speed throws, the dialog stays open and only a trace is
 * printed.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class Speed2xAudioClickListener implements View.OnClickListener
{
    final NewRioActivity_Audio_Local activity;
    
    Speed2xAudioClickListener(NewRioActivity_Audio_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        try
        {
            activity.setPlaybackSpeed(2.0f);
            activity.speedSelectsDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
