/*
 * Runnable that adds one tick to the owner's pendingDelta. The tick is the current playbackSpeed
 * when maxViews is 2 and a fixed 1.0 otherwise, so a tick at speed 1.5 adds 1.5.
 */
package com.drabevan.sarda.VOD;

class TimerTickRunnable implements Runnable {
    final ProgressTimerTask2 task;

    @Override
    public void run() {
        if (task.owner.maxViews == 2) {
            task.owner.pendingDelta = task.owner.pendingDelta + task.owner.playbackSpeed;
        } else {
            task.owner.pendingDelta += 1.0;
        }
    }

    TimerTickRunnable(ProgressTimerTask2 task) {
        this.task = task;
    }
}
