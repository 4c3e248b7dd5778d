/*
 * Runnable that, when run, pauses playback on the activity reached through its DisplayMonitorTask,
 * doing exactly what ActivityBRunnable does.
 */
package com.drabevan.sarda.VOD;

class ActivityBRunnableAlt implements Runnable {

    final DisplayMonitorTask monitor;
    ActivityBRunnableAlt(DisplayMonitorTask monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.activity.pausePlayback();
    }
}
