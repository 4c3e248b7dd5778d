package com.drabevan.sarda.OfflinePlayer;

/**
 * Runnable that refreshes the controls of the refresher's owner.
 */
class ControlsRefreshRunnable implements Runnable {
    final ControlsRefresher refresher;

    @Override
    public void run() {
        refresher.owner.refreshControls();
    }

    ControlsRefreshRunnable(ControlsRefresher refresher) {
        this.refresher = refresher;
    }
}
