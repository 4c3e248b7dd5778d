/*
 * Closes the adapter's sectionDialog on click. Any exception, such as a null dialog field, is
 * logged and ignored.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class SectionDialogDismissClickListener implements View.OnClickListener {
    final ContentAdapter owner;


    @Override
    public void onClick(View view) {
        try {
            owner.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    SectionDialogDismissClickListener(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
