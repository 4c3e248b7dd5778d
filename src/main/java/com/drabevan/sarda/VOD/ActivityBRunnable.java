/*
 * Runnable that, when run, calls pausePlayback on the activity held by the given
 * DisplayMonitorTask.
 */
package com.drabevan.sarda.VOD;

class ActivityBRunnable implements Runnable {

    final DisplayMonitorTask monitor;
    ActivityBRunnable(DisplayMonitorTask monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.activity.pausePlayback();
    }
}
