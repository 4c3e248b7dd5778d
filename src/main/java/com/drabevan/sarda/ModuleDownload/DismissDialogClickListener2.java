/*
 * Button handler that dismisses the adapter's contentDialog; any exception, such as a null dialog
 * field, is printed rather than thrown.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final ContentAdapter adapter;

    DismissDialogClickListener2(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.contentDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
