/*
 * Runnable that calls navigateToHome on the owning LauncherActivity, printing and swallowing any
 * exception so it does not propagate to whoever runs it.
 */
package com.drabevan.sarda.Activities;

class LauncherRunnable implements Runnable
{
    final LauncherActivity owner;

    @Override
    public void run()
    {
        try
        {
            owner.navigateToHome();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    LauncherRunnable(LauncherActivity activity)
    {
        owner = activity;
    }
}
