/*
 * Click handler that dismisses the activity's developer dialog and prints any exception from the
 * dismiss call instead of letting it propagate.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;
    DismissClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            activity.developerDialog.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
