/*
 * Runnable that, when run, calls fetchStreamUrl on the activity kept in the given ActivityHolder.
 */
package com.drabevan.sarda.VOD;

class DeferredRefreshTask implements Runnable {
    final ActivityHolder holder;

    DeferredRefreshTask(ActivityHolder ownerHolder) {
        holder = ownerHolder;
    }

    @Override
    public void run() {
        holder.activity.fetchStreamUrl();
    }
}
