/*
 * TimerTask for DisplayPDF that runs only while the activity's lastValue is 0. It lists the
 * device's displays and posts UI runnables when they differ from a single default screen. The work
 * is posted through runOnUiThread because a TimerTask runs on the Timer's own thread.
 */
package com.drabevan.sarda.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Network.StreamUtils;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask {
    final DisplayPDF activity;

    DisplayCheckTask(DisplayPDF activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.lastValue == 0) {
                DisplayManager displayManager = (DisplayManager)activity.getApplicationContext().getSystemService(ResumeContent.decode(""));
                Display[] displays = displayManager.getDisplays();
                int length = displays.length;
                if (length != 0){
                    // Two or more displays post UiUpdateRunnable. With exactly one display,
                    // UiUpdateRunnable is posted only if that display's id is not 0, the default
                    // display id.
                    if (length > 1) {
                        activity.runOnUiThread(new UiUpdateRunnable(this));
                    }

                    if (length == 1) {
                        Display display = displays[0];
                        if (display.getDisplayId() != 0) {
                            activity.runOnUiThread(new UiUpdateRunnable(this));
                        }

                        // For a single display, PageRefreshRunnable is posted when the display's
                        // text lacks a decoded marker. This test is separate from the id test, so
                        // one run can post both runnables.
                        if (!display.toString().contains(StreamUtils.decode(""))) {
                            activity.runOnUiThread(new PageRefreshRunnable(this));
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Logging instead of rethrowing keeps an exception from ending the Timer's thread,
            // which would cancel all later runs.
            e.printStackTrace();
        }

    }
}
