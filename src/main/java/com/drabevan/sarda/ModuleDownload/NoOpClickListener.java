package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final DownloadAdapter owner;

    NoOpClickListener(DownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
