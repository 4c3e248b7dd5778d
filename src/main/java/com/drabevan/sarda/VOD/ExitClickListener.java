/*
 * Exit button handler for the live player. It cancels and nulls five playback timers, drops
 * pending work on the retry handler, dismisses the message dialog, deletes the local video file if
 * one exists, and finishes the activity.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import java.io.File;

class ExitClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;

    ExitClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.streamTimer != null) {
                activity.streamTimer.cancel();
                activity.streamTimer = null;
            }

            if (activity.viewTimer != null) {
                activity.viewTimer.cancel();
                activity.viewTimer = null;
            }

            if (activity.watchTimer != null) {
                activity.watchTimer.cancel();
                activity.watchTimer = null;
            }

            if (activity.saveTimer != null) {
                activity.saveTimer.cancel();
                activity.saveTimer = null;
            }

            if (activity.validationTimer != null) {
                activity.validationTimer.cancel();
                activity.validationTimer = null;
            }

            // removeCallbacksAndMessages(null) clears every queued runnable and message, so no
            // retry fires after exit.
            if (activity.retryHandler != null) {
                activity.retryHandler.removeCallbacksAndMessages(null);
            }

            activity.messageDialog.dismiss();

            // The file is deleted only when the path is non-null and the file exists; otherwise
            // this step is skipped.
            if (activity.videoFilePath != null) {
                File file = new File(activity.videoFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            // Any exception in an earlier step, for example a null messageDialog, is printed and
            // stops the remaining steps, including finish.
            activity.finish();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
