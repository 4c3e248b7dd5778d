/*
 * Click handler for the audio activity that calls showSpeedSelectsSheet and then dismisses
 * optionsSheet. Any exception is printed and swallowed, so if the first call throws, the sheet
 * stays open.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class StopDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSelectsSheet();
            activity.optionsSheet.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    StopDismissClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
