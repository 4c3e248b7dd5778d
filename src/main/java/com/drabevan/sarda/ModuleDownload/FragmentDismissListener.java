/*
 * Click handler that closes the adapter's contentDialog, reading the field when clicked and
 * printing any exception instead of throwing it.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class FragmentDismissListener implements View.OnClickListener {
    final ContentAdapter contentAdapter;

    @Override
    public void onClick(View view) {
        try {
            contentAdapter.contentDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    FragmentDismissListener(ContentAdapter adapter) {
        this.contentAdapter = adapter;
    }
}
