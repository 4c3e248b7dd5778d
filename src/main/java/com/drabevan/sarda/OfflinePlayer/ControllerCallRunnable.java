/*
 * Runnable that calls fetchTask on the activity reached through the outer field of its
 * DisplayMonitorTask each time it runs.
 */
package com.drabevan.sarda.OfflinePlayer;

class ControllerCallRunnable implements Runnable {

	ControllerCallRunnable(DisplayMonitorTask displayMonitorTask) {
        super();
        this.outer = displayMonitorTask;
    }

    public void run() {
        this.outer.outer.fetchTask();
    }

    final DisplayMonitorTask outer;
}
