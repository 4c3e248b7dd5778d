/*
 * View click handler that closes the owner's otpDialog; there is no null check, so the dialog must
 * already exist.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    DismissDialogListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.otpDialog.dismiss();
    }
}
