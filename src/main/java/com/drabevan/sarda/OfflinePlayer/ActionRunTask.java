/*
 * Runnable that, when run, opens the speed selection sheet on the activity reached through the
 * wrapped DisplayCheckTask3.
 */
package com.drabevan.sarda.OfflinePlayer;

class ActionRunTask implements Runnable {
    final DisplayCheckTask3 task;

    @Override // java.lang.Runnable
    public void run() {
        this.task.activity.showSpeedSelectsSheet();
    }

    ActionRunTask(DisplayCheckTask3 displayCheckTask3) {
        this.task = displayCheckTask3;
    }
}
