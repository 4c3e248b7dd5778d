/*
 * A deferred task that, when run, saves and registers one channel item through the HomeController,
 * but only while the network is available.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Models.ChannelModel;

class DeferredActionRunnable implements Runnable {
    final ChannelModel item;
    final HomeController owner;

    DeferredActionRunnable(HomeController sportsLiveListAdapter, ChannelModel channelModel) {
        this.owner = sportsLiveListAdapter;
        this.item = channelModel;
    }

    @Override
    public void run() {
        if (owner.isNetworkAvailable()) {
            owner.saveAndRegister(item);
        }
    }
}
