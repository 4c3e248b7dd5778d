/*
 * Runnable that calls the HomeController's refresh method, so a refresh can be posted or scheduled
 * as a task.
 */
package com.drabevan.sarda.adapters;

class RefreshRunnable implements Runnable {
    final HomeController host;

    @Override
    public void run() {
        host.refresh();
    }

    RefreshRunnable(HomeController host) {
        this.host = host;
    }
}
