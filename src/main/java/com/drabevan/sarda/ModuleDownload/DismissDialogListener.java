/*
 * Click listener that closes the adapter's content dialog, printing the stack trace instead of
 * crashing if dismissing throws.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ContentAdapter owner;

    DismissDialogListener(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.contentDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
