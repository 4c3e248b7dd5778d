/*
 * Logout action for a dialog button: it dismisses the dialog, stops the activity's hide timer,
 * removes one stored preference entry, then opens MainActivity and finishes this activity.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The timer is cancelled before the activity finishes, so no further scheduled tasks start
        // after it is gone.
        if (activity.hideTimer != null) {
            activity.hideTimer.cancel();
            activity.hideTimer.purge();
            activity.hideTimer = null;
        }

        activity.prefsEditor.remove(PrefKeys.decode(""));
        // The removal only takes effect once apply commits it, and apply writes to storage
        // asynchronously.
        activity.prefsEditor.apply();
        Intent logoutIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task before it is
        // shown.
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(logoutIntent);
        activity.finish();
    }

    LogoutClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
