/*
 * Handles the exit dialog button by closing the dialog, removing every pending callback and
 * message from the activity's timeoutHandler so none fires after exit, and finishing the activity.
 */
package com.drabevan.sarda.VOD;

import android.content.DialogInterface;

class AntMediaExitDialogListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaExitDialogListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.timeoutHandler != null) {
            activity.timeoutHandler.removeCallbacksAndMessages(null);
        }
        activity.finish();
    }
}
