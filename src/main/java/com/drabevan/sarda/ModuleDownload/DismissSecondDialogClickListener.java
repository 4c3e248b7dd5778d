/*
 * Closes the adapter's sectionDialog on click; exceptions such as a null dialog reference are
 * printed and otherwise ignored.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissSecondDialogClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    DismissSecondDialogClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
