/*
 * Dialog button listener that dismisses the dialog, then stops the activity's hide timer if one
 * exists and clears the field.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.content.DialogInterface;

class CancelTimerClickListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // cancel drops the timer's scheduled tasks and purge removes them from its queue; setting
        // the field to null makes a second click skip this block.
        if (activity.hideTimer != null) {
            activity.hideTimer.cancel();
            activity.hideTimer.purge();
            activity.hideTimer = null;
        }
    }

    CancelTimerClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
