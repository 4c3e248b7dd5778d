/*
 * Click handler that closes NewRioActivity's loading dialog, stops each of its five timers and
 * then finishes the activity.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CancelTimersClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    CancelTimersClickListener(NewRioActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        // Each timer is handled the same way: cancel stops its scheduled tasks, purge drops them
        // from the queue, and nulling the field lets other null checks treat the timer as gone. A
        // timer that is already null is skipped.
        if (activity.progressTimer != null) {
            activity.progressTimer.cancel();
            activity.progressTimer.purge();
            activity.progressTimer = null;
        }

        if (activity.autoHideTimer != null) {
            activity.autoHideTimer.cancel();
            activity.autoHideTimer.purge();
            activity.autoHideTimer = null;
        }

        if (activity.updateTimer != null) {
            activity.updateTimer.cancel();
            activity.updateTimer.purge();
            activity.updateTimer = null;
        }

        if (activity.bufferTimer != null) {
            activity.bufferTimer.cancel();
            activity.bufferTimer.purge();
            activity.bufferTimer = null;
        }

        if (activity.hideTimer != null) {
            activity.hideTimer.cancel();
            activity.hideTimer.purge();
            activity.hideTimer = null;
        }

        // finish runs last, after every timer is stopped, so no timer task keeps firing against a
        // closed activity.
        activity.finish();
    }
}
