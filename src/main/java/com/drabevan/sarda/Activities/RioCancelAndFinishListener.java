/*
 * Click handler on the player screen that cancels its five timers before finishing the activity.
 * Each timer is cancelled, purged and its field set to null. The null checks skip any timer that
 * is already cleared.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

// -----------------------------------------------------------------------
// BACK BUTTON / CANCEL — stops all timers then finishes activity
// -----------------------------------------------------------------------

class RioCancelAndFinishListener implements View.OnClickListener {
    final NewRioActivity rioActivity;

    RioCancelAndFinishListener(NewRioActivity rioActivity) {
        this.rioActivity = rioActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (rioActivity.progressTimer != null) {
                // cancel() discards the scheduled tasks and ends the timer thread once any running
                // task completes. purge() removes the cancelled tasks from the queue. Setting the
                // field to null marks the timer as gone for the other null checks.
                rioActivity.progressTimer.cancel();
                rioActivity.progressTimer.purge();
                rioActivity.progressTimer = null;
            }
            if (rioActivity.autoHideTimer != null) {
                rioActivity.autoHideTimer.cancel();
                rioActivity.autoHideTimer.purge();
                rioActivity.autoHideTimer = null;
            }
            if (rioActivity.updateTimer != null) {
                rioActivity.updateTimer.cancel();
                rioActivity.updateTimer.purge();
                rioActivity.updateTimer = null;
            }
            if (rioActivity.bufferTimer != null) {
                rioActivity.bufferTimer.cancel();
                rioActivity.bufferTimer.purge();
                rioActivity.bufferTimer = null;
            }
            if (rioActivity.hideTimer != null) {
                rioActivity.hideTimer.cancel();
                rioActivity.hideTimer.purge();
                rioActivity.hideTimer = null;
            }
            // finish() runs only if none of the timer calls threw; after an exception the activity
            // stays open and the error is only logged.
            rioActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
