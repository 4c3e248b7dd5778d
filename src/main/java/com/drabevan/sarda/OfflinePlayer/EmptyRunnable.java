/*
 * Runnable that keeps a DisplayHtmlWebViewClient reference but does nothing when its run method
 * executes.
 */
package com.drabevan.sarda.OfflinePlayer;

class EmptyRunnable implements Runnable {
    final DisplayHtmlWebViewClient client;

    EmptyRunnable(DisplayHtmlWebViewClient displayHtmlWebViewClient) {
        this.client = displayHtmlWebViewClient;
    }

    public void run() {
    }
}
