/*
 * Runnable that calls refresh on the activity held by its ActivityRefresher.
 */
package com.drabevan.sarda.Activities;

class ReloadRunnable implements Runnable {
    final ActivityRefresher refresher;

    public void run() {
        this.refresher.activity.refresh();
    }

    ReloadRunnable(ActivityRefresher refresher) {
        this.refresher = refresher;
    }
}
