/*
 * Click handler that closes the section dialog held by the given adapter, printing the stack trace
 * of any exception the dismiss throws.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final ContentAdapter adapter;

    CloseDialogListener(ContentAdapter contentAdapter) {
        this.adapter = contentAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            adapter.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
