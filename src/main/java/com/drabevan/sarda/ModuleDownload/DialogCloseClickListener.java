/*
 * Click handler that closes the Dialog passed to its constructor and prints any exception, so a
 * failed dismiss never escapes the click.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final Dialog dialog;

    DialogCloseClickListener(ContentAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            this.dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
