/*
 * Click handler that, when the network is available, uploads watch data through the activity and
 * then dismisses its download dialog. Any exception is printed rather than propagated.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioRioDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.uploadWatchData();
            }
            this.activity.downloadDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioRioDismissClickListener(NewRioActivity_Audio audioRio) {
        this.activity = audioRio;
    }
}
