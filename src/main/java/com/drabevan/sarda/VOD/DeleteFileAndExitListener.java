package com.drabevan.sarda.VOD;

import android.view.View;

import java.io.File;

class DeleteFileAndExitListener implements View.OnClickListener {
    final LiveVideoPlayerActivity host;

    @Override
    public void onClick(View v) {
        host.exitDialog.dismiss();
        if (host.downloadedFilePath != null) {
            File file = new File(host.downloadedFilePath);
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
