/*
 * Runnable that calls refresh() on the activity held by the given ActivityRefresher each time it
 * runs.
 */
package com.drabevan.sarda.Activities;

class OuterCallRunnable2 implements Runnable {
    final ActivityRefresher refresher;

    OuterCallRunnable2(ActivityRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.activity.refresh();
    }
}
