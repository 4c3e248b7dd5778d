/*
 * Dialog button listener that only closes the dialog, leaving the activity's timer, preferences
 * and orientation untouched, unlike the cancel and logout listeners.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DismissClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
