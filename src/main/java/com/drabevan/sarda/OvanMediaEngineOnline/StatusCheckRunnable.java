/*
 * Runnable that acts on the last status code stored in HttpRequestHelper: 200 starts signed
 * playback, and any other code closes the progress dialog and shows a status dialog.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import com.drabevan.sarda.Activities.HttpRequestHelper;
import com.drabevan.sarda.R;

class StatusCheckRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void run() {
        try {
            if (HttpRequestHelper.getStatusCode == 200) {
                activity.startSignedPlayback();
            } else {
                // Checking isShowing skips dismissing a dialog that is not on screen; because this
                // touches dialogs, it must run on the main thread.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.showStatusDialog(activity.resources.getString(R.string.Stream_Broadcasting));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    StatusCheckRunnable(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
