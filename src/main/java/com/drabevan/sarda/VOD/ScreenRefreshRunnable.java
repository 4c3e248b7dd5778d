/*
 * Posted by DisplayMonitorTask onto the UI thread when a single non-default display is found, and
 * it only pauses the activity's playback.
 */
package com.drabevan.sarda.VOD;

class ScreenRefreshRunnable implements Runnable {
    final DisplayMonitorTask monitor;

    @Override
    public void run() {
        monitor.activity.pausePlayback();
    }

    ScreenRefreshRunnable(DisplayMonitorTask monitor2) {
        monitor = monitor2;
    }
}
