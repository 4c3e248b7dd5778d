/*
 * Click handler that closes the owner's validation dialog and then finishes the owner activity.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    DismissFinishClickListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.owner = antMediaLiveVideoPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        // The dismiss comes first so the dialog is closed before the activity goes away.
        owner.validationDialog.dismiss();
        owner.finish();
    }
}
