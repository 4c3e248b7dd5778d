/*
 * Timer task that saves and refreshes the activity's state, then inspects the attached displays
 * only when errorCode is 0. It posts its reactions to the UI thread and passes this task to each
 * runnable so they can reach the activity. More than one display posts MultipleDisplaysRunnable, a
 * single display may post PlaybackStartRunnable, ActionRunTask or both, and no display posts
 * nothing.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;

import java.util.TimerTask;

class DisplayCheckTask3 extends TimerTask {
    final NewRioActivity_Local activity;

    @Override
    public void run() {
        // This runs on the Timer's background thread, so view work goes through runOnUiThread.
        // Catching every Exception keeps one failure from killing the Timer's thread and with it
        // all later runs.
        try {
            activity.saveRecord();
            activity.refreshState();
            if (activity.errorCode == 0) {
                DisplayManager dm = (DisplayManager) activity.getApplicationContext().getSystemService(ApiResponseKeys.lookup(""));
                Display[] displays = dm.getDisplays();
                int len = displays.length;
                if (len != 0) {
                    if (len > 1) {
                        activity.runOnUiThread(new MultipleDisplaysRunnable(this));
                    }
                    // Example: two displays take only the branch above. A single display with id 0
                    // whose description lacks the looked-up text posts only ActionRunTask.
                    if (len == 1) {
                        Display mainDisplay = displays[0];
                        // Id 0 is Display.DEFAULT_DISPLAY, the built-in screen.
                        if (mainDisplay.getDisplayId() != 0) {
                            activity.runOnUiThread(new PlaybackStartRunnable(this));
                        }
                        if (!mainDisplay.toString().contains(RequestSigner.lookup(""))) {
                            activity.runOnUiThread(new ActionRunTask(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DisplayCheckTask3(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
