/*
 * Runnable that, when run, asks the outer object of its DisplayCheckTask2 holder to show the
 * screen-cast dialog.
 */
package com.drabevan.sarda.OfflinePlayer;

class PlayerReloadRunnable implements Runnable
{
    final DisplayCheckTask2 holder;
    
    PlayerReloadRunnable(DisplayCheckTask2 holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void run()
    {
        holder.outer.showScreenCastDialog();
    }
}
