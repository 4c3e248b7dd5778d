/*
 * Click handler that closes the PDF activity's query dialog; it has no try block, so any exception
 * from dismiss propagates out of onClick.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class PdfDismissListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    PdfDismissListener(DisplayPDF_Local displayPDF_Local) {
        this.activity = displayPDF_Local;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.askQueryDialog.dismiss();
    }
}
