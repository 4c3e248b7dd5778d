/*
 * Runnable posted to the UI thread by DisplayMonitorTask2 that stops playback in the holder's
 * audio activity.
 */
package com.drabevan.sarda.OfflinePlayer;

class DisplayCheckRunnable implements Runnable
{
    final DisplayMonitorTask2 holder;
    
    DisplayCheckRunnable(DisplayMonitorTask2 holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void run()
    {
        holder.activity.stopPlayback();
    }
}
