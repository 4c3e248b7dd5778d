/*
 * When the network is available, gives the host a fresh upper-case random UUID as its session id
 * and then fetches the playback URL. Without network the click does nothing, and exceptions are
 * only printed.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;

import java.util.UUID;

/**
 * Click listener that creates a new session id and fetches the playback URL.
 */
class NewSessionClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    NewSessionClickListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            if (host.isNetworkAvailable()) {
                host.sessionId = UUID.randomUUID().toString().toUpperCase();
                host.fetchPlaybackUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
