/*
 * Runnable that calls refresh on the target held by its ContentRefresher when it runs.
 */
package com.drabevan.sarda.Activities;

class RefreshRunnable implements Runnable {

    final ContentRefresher refresher;

    RefreshRunnable(ContentRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.target.refresh();
    }
}
