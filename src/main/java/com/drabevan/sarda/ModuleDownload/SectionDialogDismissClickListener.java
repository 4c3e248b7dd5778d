package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class SectionDialogDismissClickListener implements View.OnClickListener {
    final DownloadAdapter owner;


    @Override
    public void onClick(View view) {
        try {
            owner.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    SectionDialogDismissClickListener(DownloadAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
