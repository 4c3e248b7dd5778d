/*
 * Click handler that applies speed 0.25 through the host, then dismisses its bottom sheet; if
 * applySpeed throws, the exception is printed and the sheet stays open.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class AudioVolumeDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio host;

    AudioVolumeDismissListener(NewRioActivity_Audio audio) {
        this.host = audio;
    }

    @Override
    public void onClick(View v) {
        try {
            // Apply 0.25 and close the sheet
            host.applySpeed(0.25f);
            host.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
