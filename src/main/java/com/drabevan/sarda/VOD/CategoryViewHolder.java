/*
 * Click listener that dismisses the owning activity's speed-select sheet, printing the stack trace
 * of any exception raised rather than letting it escape the click.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

class CategoryViewHolder implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;
    @Override
    public void onClick(View v) {
        try {

            activity.speedSelectSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    CategoryViewHolder(LiveVideoPlayerActivity LiveVideoPlayerActivity) {
        this.activity = LiveVideoPlayerActivity;
    }
}
