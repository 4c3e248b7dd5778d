/*
 * Click handler that dismisses the dialog it was built with, printing the stack trace of any
 * exception from dismiss instead of letting it reach the click dispatcher.
 */
package com.drabevan.sarda.VOD;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissDialogListener3(LiveVideoPlayerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
