/*
 * Click handler for the AntMedia player screen that just finishes the activity, printing the stack
 * trace of any exception instead of letting it propagate.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    FinishClickListener3(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
