package com.drabevan.sarda.Activities;

class UiUpdateRunnable implements Runnable {
    final PageRefresher refresher;
    UiUpdateRunnable(PageRefresher pageRefresher) {
        refresher = pageRefresher;
    }

    @Override
    public void run() {
        refresher.owner.updateUi();
    }
}
