/*
 * Runnable that sets to GONE the progress bar of the activity reached through the given web view
 * client, which also removes it from layout.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewRunnable implements Runnable {
    final PageFinishedWebViewClient client;

    HideViewRunnable(PageFinishedWebViewClient webViewClient) {
        this.client = webViewClient;
    }

    @Override
    public void run() {
        this.client.activity.progressBar.setVisibility(View.GONE);
    }
}
