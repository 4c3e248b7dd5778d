/*
 * Periodic timer task for the local audio activity. It first saves progress and watch history.
 * Then, only while retries is zero, it inspects the device's displays. If the set differs from one
 * default display, it posts DisplayCheckRunnable to the UI thread to stop playback. Every step
 * sits in one try block, so an exception skips the rest of that tick.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.DisplayInfo;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

import java.util.TimerTask;

class DisplayMonitorTask2 extends TimerTask
{
    final NewRioActivity_Audio_Local activity;
    
    DisplayMonitorTask2(NewRioActivity_Audio_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        try
        {
            activity.saveProgress();
            activity.saveWatchHistory();
            // A non-zero retries value skips only the display check, because saving has already
            // happened above.
            if (activity.retries != 0)
            {
                return;
            }
            // Reacts to extra or non-default displays attached to the device
            final Context context = activity.getApplicationContext();
            final DisplayManager displayManager = (DisplayManager) context.getSystemService(PdfPageBuilder.resolveName(""));
            final Display[] displays = displayManager.getDisplays();
            // With no displays reported there is nothing to check, so playback is left running.
            if (displays.length == 0)
            {
                return;
            }
            else if (displays.length > 1)
            {
                activity.runOnUiThread(new DisplayCheckRunnable(this));
            }
            // With more than one display this block is skipped, so that case posts one stop. A
            // single display can post two in one tick, one for a non-default id and one for a
            // description mismatch.
            if (displays.length == 1)
            {
                final Display display = displays[0];
                // Id 0 is Display.DEFAULT_DISPLAY, the built-in screen, so any other id means the
                // only display present is not the default one.
                if (display.getDisplayId() != 0)
                {
                    activity.runOnUiThread(new DisplayCheckRunnable(this));
                }
                final String displayString = display.toString();
                // The check reads the text of the display's toString description rather than a
                // structured field.
                if (!displayString.contains(DisplayInfo.resolveName("")))
                {
                    activity.runOnUiThread(new DisplayCheckRunnable(this));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
