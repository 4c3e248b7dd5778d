package com.drabevan.sarda.OvanMediaEngineOnline;

/**
 * Runnable that asks the activity to show the screen cast dialog.
 */
class SyncRunnableThird implements Runnable {
    final RefreshHost host;

    SyncRunnableThird(RefreshHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.player.showScreenCastDialog();
    }
}
