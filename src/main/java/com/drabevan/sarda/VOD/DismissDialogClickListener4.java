/*
 * Click handler that dismisses the activity's error dialog and prints any exception, for example a
 * null dialog field, instead of letting it propagate.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;

    DismissDialogClickListener4(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.errorDialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
