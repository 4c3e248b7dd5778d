/*
 * Runnable bound to an FcmTokenSyncTask whose run method does nothing, so posting it has no
 * effect.
 */
package com.drabevan.sarda.Activities;

class NoOpRunnable implements Runnable {
        final FcmTokenSyncTask owner;

        @Override
        public void run() {}

    NoOpRunnable(FcmTokenSyncTask task) {
        owner = task;
    }
}
