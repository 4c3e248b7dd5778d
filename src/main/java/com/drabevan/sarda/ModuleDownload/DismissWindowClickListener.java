/*
 * Dismisses the adapter's renameDialog. It has no catch, so any exception reaches the click
 * dispatch.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissWindowClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    DismissWindowClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.renameDialog.dismiss();
    }
}
