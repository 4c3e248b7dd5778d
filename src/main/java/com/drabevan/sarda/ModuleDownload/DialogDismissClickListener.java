package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final DownloadAdapter owner;


    @Override
    public void onClick(View view) {
        try {
            owner.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    DialogDismissClickListener(DownloadAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
