package com.drabevan.sarda.OvanMediaEngineOnline;

/**
 * Runnable that asks the activity to show the screen cast dialog.
 */
class SyncRunnable implements Runnable {
    final RefreshHost host;

    SyncRunnable(RefreshHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.player.showScreenCastDialog();
    }
}
