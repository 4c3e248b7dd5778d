/*
 * Runnable that, when run, asks the outer object of its DisplayCheckTask holder to show the
 * screen-cast dialog.
 */
package com.drabevan.sarda.OfflinePlayer;

class ActivityReloadRunnable implements Runnable
{
    final DisplayCheckTask holder;
    
    ActivityReloadRunnable(DisplayCheckTask holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void run()
    {
        holder.outer.showScreenCastDialog();
    }
}
