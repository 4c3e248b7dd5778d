/*
 * Runnable that shows the screen-cast dialog on the activity held by its DisplayCheckTask.
 */
package com.drabevan.sarda.Activities;

class UiUpdateRunnable implements Runnable {
    final DisplayCheckTask refresher;
    UiUpdateRunnable(DisplayCheckTask pageRefresher) {
        refresher = pageRefresher;
    }

    @Override
    public void run() {
        refresher.activity.showScreenCastDialog();
    }
}
