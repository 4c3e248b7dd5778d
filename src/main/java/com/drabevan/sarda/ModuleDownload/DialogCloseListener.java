/*
 * Cancel-button handler for a dialog opened by ContentDeleteClickListener; it only dismisses the
 * dialog and logs any exception, so the click cannot crash the app.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ContentDeleteClickListener owner;
    final Dialog dialog;

    DialogCloseListener(final ContentDeleteClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {


            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
