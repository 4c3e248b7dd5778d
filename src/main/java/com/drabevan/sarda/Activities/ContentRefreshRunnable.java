/*
 * Runnable that, when run, calls showScreenCastDialog on the activity owned by the given
 * WebActivityDisplayCheckTask.
 */
package com.drabevan.sarda.Activities;

class ContentRefreshRunnable implements Runnable {
    final WebActivityDisplayCheckTask task;

    ContentRefreshRunnable(WebActivityDisplayCheckTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showScreenCastDialog();
    }
}
