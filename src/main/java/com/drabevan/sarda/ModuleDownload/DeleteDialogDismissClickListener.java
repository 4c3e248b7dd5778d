/*
 * Closes the adapter's deleteDialog on click. Unlike the other dismiss listeners here, no
 * exception is caught.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DeleteDialogDismissClickListener implements View.OnClickListener {
    final ContentAdapter owner;


    @Override
    public void onClick(View paramView) {
        owner.deleteDialog.dismiss();
    }
    DeleteDialogDismissClickListener(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
