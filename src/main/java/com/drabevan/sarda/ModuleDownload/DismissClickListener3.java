package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final DownloadAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            this.adapter.sectionDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DismissClickListener3(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
