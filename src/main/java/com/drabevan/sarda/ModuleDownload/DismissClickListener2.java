/*
 * Closes the adapter's castDialog when clicked; any exception from the dismiss call is only
 * printed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final ContentAdapter adapter;

    DismissClickListener2(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.castDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
