/*
 * Timer task that calls saveSession and then saveUsage on the owning DisplayPDF, on the Timer's
 * thread rather than the UI thread; if saveSession throws, saveUsage is skipped.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class PdfRefreshTimerTask extends TimerTask
{
    final DisplayPDF owner;

    @Override
    public void run()
    {
        try
        {
            owner.saveSession();
            owner.saveUsage();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    PdfRefreshTimerTask(DisplayPDF activity)
    {
        owner = activity;
    }
}
