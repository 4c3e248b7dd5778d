/*
 * Adds one to savedDuration on the object that the given UiUpdateTask2 holds as outer.
 */
package com.drabevan.sarda.OfflinePlayer;

class TimeCounterRunnable implements Runnable {
    final UiUpdateTask2 task;

    TimeCounterRunnable(UiUpdateTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.savedDuration += 1;
    }
}
