package com.drabevan.sarda.adapters;

// Runs the owner's pending sync step.
class DeferredRunnable implements Runnable {
    final ContentDialog2 owner;

    DeferredRunnable(final ContentDialog2 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.syncPendingRecords();
    }
}
