/*
 * On click, fetches the stream URL again only when the host reports network availability, then
 * closes and clears the retry dialog. Without network it shows the host's cancel dialog with the
 * turn-on-internet message and leaves the retry dialog open.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;

import com.drabevan.sarda.R;

/**
 * Click listener that verifies network availability before fetching the stream URL again.
 */
class InternetCheckClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    InternetCheckClickListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.isNetworkAvailable()) {
            host.fetchStreamUrl();
            host.retryDialog.dismiss();
            host.retryDialog = null;
        } else {
            host.showCancelDialog(host.resources.getString(R.string.Turn_On_Internet));
        }
    }
}
