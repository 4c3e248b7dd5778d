package com.drabevan.sarda.Activities;

import android.view.View;

// The community page has loaded: hide its progress bar.
class CommunityPageLoadTask implements Runnable {
    final CommunityWebViewClient client;

    CommunityPageLoadTask(CommunityWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.progressBar.setVisibility(View.GONE);
    }
}
