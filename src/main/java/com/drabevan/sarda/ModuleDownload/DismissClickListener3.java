/*
 * Click handler that dismisses the adapter's sectionDialog when clicked and prints any exception,
 * including one from a null field.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final ContentAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            this.adapter.sectionDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DismissClickListener3(ContentAdapter adapter) {
        this.adapter = adapter;
    }
}
