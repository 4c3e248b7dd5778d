/*
 * Dismisses the host's retry dialog and then sets the field to null, so the host keeps no
 * reference to the closed dialog.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;

/**
 * Click listener that dismisses and clears the retry dialog.
 */
class DismissFragmentClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    DismissFragmentClickListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.retryDialog.dismiss();
        host.retryDialog = null;
    }
}
