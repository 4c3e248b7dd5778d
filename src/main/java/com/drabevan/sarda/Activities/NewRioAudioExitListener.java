/*
 * Exit handler for NewRioActivity_Audio that closes the loading dialog, stops each of the screen's
 * five timers and returns to MainActivity. Each timer is cancelled, purged and set to null.
 * Because of the null checks, a timer that was never started or was already stopped is skipped.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class NewRioAudioExitListener implements View.OnClickListener{
final NewRioActivity_Audio activity;

    @Override
    public void onClick(View view) {
        activity.loadingDialog.dismiss();
        if (activity.autoHideTimer != null)
        {
            activity.autoHideTimer.cancel();
            activity.autoHideTimer.purge();
            activity.autoHideTimer = null;
        }
        if (activity.progressTimer != null)
        {
            activity.progressTimer.cancel();
            activity.progressTimer.purge();
            activity.progressTimer = null;
        }
        if (activity.bufferTimer != null)
        {
            activity.bufferTimer.cancel();
            activity.bufferTimer.purge();
            activity.bufferTimer = null;
        }
        if (activity.updateTimer != null)
        {
            activity.updateTimer.cancel();
            activity.updateTimer.purge();
            activity.updateTimer = null;
        }
        if (activity.hideTimer != null)
        {
            activity.hideTimer.cancel();
            activity.hideTimer.purge();
            activity.hideTimer = null;
        }
        Intent launchIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the task
        // rather than stacking another copy on top.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(launchIntent);
        // finish ends this screen, so back navigation from MainActivity does not return to it.
        activity.finish();
    }

    NewRioAudioExitListener(NewRioActivity_Audio screen)
    {
        this.activity = screen;
    }
}
