/*
 * Click handler that sets the local player's playback speed to 1.5 and closes the options sheet.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class LocalDismissDialogListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    LocalDismissDialogListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // If setPlaybackSpeed throws, the catch skips the dismiss, so the sheet stays open on
            // failure.
            this.activity.setPlaybackSpeed(1.5f);
            this.activity.optionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
