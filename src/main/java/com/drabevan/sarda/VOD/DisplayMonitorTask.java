/*
 * Runs on a timer thread. Each run saves the activity's current status and view record, then, only
 * for device type 0, inspects the attached displays and posts UI-thread runnables that react to
 * extra or non-default displays. Exceptions are printed and swallowed, so one failing run does not
 * end the Timer thread.
 */
package com.drabevan.sarda.VOD;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;

import java.util.TimerTask;

class DisplayMonitorTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void run() {
        try {
            activity.saveCurrentStatus();
            activity.saveViewRecord();
            if (activity.deviceType == 0) {
                DisplayManager manager = (DisplayManager)activity.getApplicationContext().getSystemService(PublishingRecord.decode(""));
                Display[] displays = manager.getDisplays();
                int count = displays.length;
                if (count != 0) {
                    // More than one display posts ActivityBRunnable.
                    if (count > 1) activity.runOnUiThread(new ActivityBRunnable(this));
                    if (count == 1) {
                        Display display = displays[0];
                        // A single display whose id is not 0, the default display's id, pauses
                        // playback through ScreenRefreshRunnable. The string check below can also
                        // fire for the same display in the same run.
                        if (display.getDisplayId() != 0) activity.runOnUiThread(new ScreenRefreshRunnable(this));
                        if (!display.toString().contains(LogTags.decode(""))) {
                            activity.runOnUiThread(new ActivityBRunnableAlt(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
               e.printStackTrace();
           }
    }

    DisplayMonitorTask(AntMediaLiveVideoPlayerActivity activity2) {
        super();
        this.activity = activity2;
    }
}
