/*
 * Click handler that dismisses the YouTube contents activity's dialog, printing any exception,
 * such as one from an unset dialog, instead of throwing it.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class PlayYoutubeDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            contents.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    PlayYoutubeDismissListener(PlayYoutubeContents contents) {
        this.contents = contents;
    }

    final PlayYoutubeContents contents;
}
