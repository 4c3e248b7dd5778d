package com.drabevan.sarda.OvanMediaEngineOnline;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.PreferenceKeys2;

/**
 * Dialog click listener that starts an activity for a fixed intent action and
 * dismisses the dialog.
 */
class ActionIntentClickListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    ActionIntentClickListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent2 = new Intent();
            intent2.setAction(PreferenceKeys2.key(""));
            host.startActivity(intent2);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
