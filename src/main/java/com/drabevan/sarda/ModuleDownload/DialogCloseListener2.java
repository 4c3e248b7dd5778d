package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener2 implements View.OnClickListener {

    final Dialog dialog;
    final DownloadAdapter owner;

    DialogCloseListener2(DownloadAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
