/*
 * Click listener that finishes the given LiveVideoPlayerActivity, printing rather than propagating
 * any exception thrown by finish().
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final LiveVideoPlayerActivity activity;
    FinishClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
