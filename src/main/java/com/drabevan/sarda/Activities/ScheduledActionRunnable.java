/*
 * Runnable that asks the activity held by the display-check task to show its screen-cast dialog.
 */
package com.drabevan.sarda.Activities;

class ScheduledActionRunnable implements Runnable {

    final WebActivityDisplayCheckTask task;

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }

    ScheduledActionRunnable(WebActivityDisplayCheckTask task) {
        this.task = task;
    }
}
