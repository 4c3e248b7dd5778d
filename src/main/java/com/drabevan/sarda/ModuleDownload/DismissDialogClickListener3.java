package com.drabevan.sarda.ModuleDownload;

import android.view.View;

/**
 * Listener class to dismiss dialog.
 *
 */
class DismissDialogClickListener3 implements View.OnClickListener {
    final ContentAdapter owner;

    DismissDialogClickListener3(ContentAdapter downloadAdapter) {
        super();
        this.owner = downloadAdapter;
    }


    /**
     * Dismisses the content dialog.
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        this.owner.contentDialog.dismiss();
    }
}
