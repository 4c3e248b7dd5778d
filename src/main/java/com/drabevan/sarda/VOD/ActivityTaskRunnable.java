/*
 * Runnable that, when run, asks the activity reached through its holder to fetch the stream URL.
 */
package com.drabevan.sarda.VOD;

class ActivityTaskRunnable implements Runnable {

    final ActivityHolder holder;

    ActivityTaskRunnable(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.fetchStreamUrl();
    }
}
