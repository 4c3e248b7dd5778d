/*
 * Runnable that keeps a reference to an FcmTokenTask and does nothing when run.
 */
package com.drabevan.sarda.Activities;

class PlaceholderRunnable implements Runnable {
    final FcmTokenTask task;

    PlaceholderRunnable(FcmTokenTask fcmTokenTask) {
        this.task = fcmTokenTask;
    }

    @Override
    public void run() {
    }
}
