/*
 * Confirm handler for the validation dialog: dismisses it, deletes the file at the host's video
 * path if a path is set and the file exists, then finishes the activity.
 */
package com.drabevan.sarda.VOD;

import android.view.View;

import java.io.File;

class DeleteFileAndExitListener implements View.OnClickListener {
    final LiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        host.validationDialog.dismiss();
        if (host.videoFilePath != null) {
            File file = new File(host.videoFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
        host.finish();
    }

    DeleteFileAndExitListener(LiveVideoPlayerActivity host) {
        this.host = host;
    }
}
