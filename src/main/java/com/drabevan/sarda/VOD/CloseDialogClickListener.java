/*
 * Click listener that dismisses the activity's speedSheet; any exception, for example when
 * speedSheet is null, is printed and swallowed so the click does not crash.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;
    CloseDialogClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
