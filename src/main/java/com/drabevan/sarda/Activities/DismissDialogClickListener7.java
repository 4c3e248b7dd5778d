/*
 * Dismisses the askQueryDialog of the held DisplayPDF when the bound view is clicked.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissDialogClickListener7 implements android.view.View.OnClickListener {

    final DisplayPDF displayPdf;

    DismissDialogClickListener7(DisplayPDF displayPDF) {
        this.displayPdf = displayPDF;
    }

    @Override
    public void onClick(View v) {
        displayPdf.askQueryDialog.dismiss();
    }
}
