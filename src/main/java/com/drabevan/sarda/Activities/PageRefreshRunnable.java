/*
 * Runnable that asks the activity held by a DisplayCheckTask to show its screen-cast dialog.
 */
package com.drabevan.sarda.Activities;

class PageRefreshRunnable implements Runnable
{
    final DisplayCheckTask owner;

    @Override
    public void run()
    {
        owner.activity.showScreenCastDialog();
    }

    PageRefreshRunnable(DisplayCheckTask refresher)
    {
        owner = refresher;
    }
}
