/*
 * Launches an activity for an intent action produced by a decode call, then dismisses the
 * developer dialog. If no activity handles that action, startActivity throws, the error is printed
 * and the dialog stays open because dismiss comes after it.
 */
package com.drabevan.sarda.VOD;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.RioLiveSettings;

class OpenSettingsClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(RioLiveSettings.decode(""));
            host.startActivity(intent);
            host.developerDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    OpenSettingsClickListener(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
