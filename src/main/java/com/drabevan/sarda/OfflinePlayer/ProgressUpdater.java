/*
 * Self-rescheduling UI runnable for the local player. It copies the player's current position into
 * elapsed, shows it formatted in timeText and on seekBar, then posts itself again on delayHandler.
 */
package com.drabevan.sarda.OfflinePlayer;

class ProgressUpdater implements Runnable
{
    final NewRioActivity_Local activity;
    
    ProgressUpdater(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            activity.elapsed = activity.player.getCurrentPosition();
            activity.timeText.setText(activity.formatElapsed(activity.elapsed));
            activity.seekBar.setProgress((int) activity.elapsed);
            // The repost sits inside the try, so an exception ends the 100 ms loop. Stopping the
            // loop otherwise means removing this runnable's callbacks from delayHandler.
            activity.delayHandler.postDelayed(this, 100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
