package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;

/**
 * Click listener that reloads the chat page when the network is available.
 */
class RetryClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    RetryClickListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            if (host.isNetworkAvailable()) {
                host.reloadChatPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
