/*
 * Click handler that sets the audio activity's playback speed to 1.5 and then closes its speed
 * selection dialog.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class AudioDialogDismissListener2 implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // Speed is set before the dismiss, so if setPlaybackSpeed throws, the catch skips the
            // dismiss and the dialog stays open.
            this.activity.setPlaybackSpeed(1.5f);
            this.activity.speedSelectsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioDialogDismissListener2(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }
}
