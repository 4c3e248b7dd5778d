/*
 * Click handler that closes the PlayYoutubeContents activity with finish, printing and ignoring
 * any exception this raises.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PlayYoutubeContents contents;

    @Override
    public void onClick(View view) {
        try {
            this.contents.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FinishClickListener(PlayYoutubeContents contents) {
        this.contents = contents;
    }
}
