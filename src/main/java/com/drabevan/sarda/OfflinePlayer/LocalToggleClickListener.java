/*
 * Click handler that calls uploadData only when the activity reports it is playing, then closes
 * the query dialog.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class LocalToggleClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (this.activity.isPlaying()) {
                this.activity.uploadData();
            }
            // The dismiss runs whether or not the upload ran, unless uploadData throws, in which
            // case the dialog stays open.
            this.activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LocalToggleClickListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }
}
