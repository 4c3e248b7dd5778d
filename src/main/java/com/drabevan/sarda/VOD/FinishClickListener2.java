/*
 * Click handler that finishes the owning live video player activity, printing instead of
 * propagating any exception thrown while finishing.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;


    FinishClickListener2(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
