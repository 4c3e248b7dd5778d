/*
 * Handles a click in the audio player's options sheet by opening the playback-speed sheet and then
 * dismissing the options sheet, logging any exception.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class AudioDialogCloseListener implements View.OnClickListener
{
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View view) {
        try {
            activity.showSpeedSelectsSheet();
            activity.optionsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        AudioDialogCloseListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
