/*
 * Timer task that hands each tick to the image activity's UI thread through a TimerUiRunnable,
 * because TimerTask runs on the Timer's background thread.
 */
package com.drabevan.sarda.OfflinePlayer;

import java.util.TimerTask;

class ImageTimerTask extends TimerTask
{
    final DisplayImage_Local activity;
    
    ImageTimerTask(DisplayImage_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.runOnUiThread(new TimerUiRunnable(this));
    }
}
