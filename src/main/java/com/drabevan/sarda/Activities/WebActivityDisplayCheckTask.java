/*
 * Periodic task for WebActivity. It first sends a login request when needsLogin reports one is
 * due, then, while selectedId is 0, inspects the attached displays. More than one display, or a
 * single display whose id is not the default 0, queues a ContentRefreshRunnable on the UI thread.
 * A single display whose description lacks a marker string queues a ScheduledActionRunnable.
 * Because run executes on the timer thread, all UI work is posted through runOnUiThread.
 */
package com.drabevan.sarda.Activities;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.AppStrings;
import com.drabevan.sarda.ZoomRio.keys.ResponseKeys;

import java.util.TimerTask;

class WebActivityDisplayCheckTask extends TimerTask {
    final WebActivity activity;

    @Override
    public void run() {
        try {
            if (activity.needsLogin()) {
                this.activity.sendLoginRequest();
            }
            if (this.activity.selectedId == 0) {
                // The service name comes from ResponseKeys.decode, and the result is cast to
                // DisplayManager. Any other service object would throw ClassCastException, which
                // is caught below.
                DisplayManager displayManager = (DisplayManager) activity.getApplicationContext().getSystemService(ResponseKeys.decode(""));
                Display[] displays = displayManager.getDisplays();
                int displayCount = displays.length;

                // When no displays are reported, nothing is queued on this tick.
                if (displayCount == 0) {
                    return;
                }

                // More than one display attached
                if (displayCount > 1) {
                    this.activity.runOnUiThread(new ContentRefreshRunnable(this));
                }

                // Both checks apply to a single display, so one tick can queue both runnables.
                if (displayCount == 1) {
                    Display display = displays[0];
                    // The only display is not the default one
                    if (display.getDisplayId() != 0) {
                        this.activity.runOnUiThread(new ContentRefreshRunnable(this));
                    }

                    // The match uses the display's toString text, so it depends on how the
                    // platform formats that description.
                    boolean containsMarker = display.toString().contains(AppStrings.decode(""));
                    if (!containsMarker) {
                        this.activity.runOnUiThread(new ScheduledActionRunnable(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    WebActivityDisplayCheckTask(WebActivity activity) {
        this.activity = activity;
    }
}
