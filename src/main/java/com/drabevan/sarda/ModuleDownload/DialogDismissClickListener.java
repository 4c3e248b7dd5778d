/*
 * Closes the adapter's alertDialog on click. Any exception, for example when the dialog field is
 * null, is logged and ignored.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ContentAdapter owner;


    @Override
    public void onClick(View view) {
        try {
            owner.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    DialogDismissClickListener(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
