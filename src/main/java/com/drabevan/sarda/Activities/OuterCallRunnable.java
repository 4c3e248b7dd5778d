/*
 * Runnable that calls load() on the content loader held by the given ContentRefresher.
 */
package com.drabevan.sarda.Activities;

class OuterCallRunnable implements Runnable {
    final ContentRefresher refresher;

    @Override
    public void run() {
        refresher.contentLoader.load();
    }

    OuterCallRunnable(ContentRefresher contentRefresher) {
        refresher = contentRefresher;
    }
}
