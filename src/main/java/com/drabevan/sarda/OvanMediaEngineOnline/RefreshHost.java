/*
 * Timer task that, on each run, sends a playback report while the network is up. While
 * streamBitrate is 0, it also inspects the connected displays and posts one of three UI runnables
 * depending on how many there are and what the single one looks like.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.DisplayConstants;
import com.drabevan.sarda.Models.ServiceConstants;

import java.util.TimerTask;

class RefreshHost extends TimerTask {
    final HLSVideoPlayer_OvenMediaRocket_Activity player;

    RefreshHost(HLSVideoPlayer_OvenMediaRocket_Activity player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            if (player.isNetworkAvailable()) {
                player.submitPlaybackReport();
            }

            if(player.streamBitrate == 0) {
                DisplayManager displayManager = (DisplayManager) player.getApplicationContext().getSystemService(ServiceConstants.decode(""));
                Display[] presentationDisplays = displayManager.getDisplays();

                int dynamicDisplaysCount = (presentationDisplays.length);
                if (dynamicDisplaysCount > 1) {
                    // This runs on the timer thread, so every UI reaction is handed to
                    // runOnUiThread rather than touching views here.
                    player.runOnUiThread(new SyncRunnableThird(this));
                }
                // With exactly one display, the two checks below are independent, so one run can
                // post both SyncRunnable and SyncRunnableSecond. With zero displays, nothing is
                // posted.
                if (dynamicDisplaysCount == 1) {
                    Display externalTv = presentationDisplays[0];
                    if (externalTv.getDisplayId() != 0) {
                        player.runOnUiThread(new SyncRunnable(this));
                    }
                    if (!externalTv.toString().contains(DisplayConstants.decode(""))) {
                        player.runOnUiThread(new SyncRunnableSecond(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
