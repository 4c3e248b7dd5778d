/*
 * Timer task for the HTML content screen that asks the display manager how many displays are
 * attached.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.hardware.display.DisplayManager;

import java.util.TimerTask;

// Every 30 s: a second display (screen cast) stops the page; showScreenCastDialog ends this poll.
class HtmlRefreshTask extends TimerTask
{
    final DisplayHTMLContent outer;


    HtmlRefreshTask(DisplayHTMLContent displayHTMLContent)
    {
        this.outer = displayHTMLContent;
    }


    @Override
    public void run()
    {
        try
        {
            DisplayManager displayManager = (DisplayManager) outer.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            // The check runs on the timer thread, so the dialog is posted to the UI thread;
            // exceptions are printed because an uncaught one would end the timer thread.
            if (displayManager.getDisplays().length > 1) {
                outer.runOnUiThread(outer::showScreenCastDialog);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }
}
