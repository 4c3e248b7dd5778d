/*
 * View click listener that closes the developerDialog of a DisplayPDF, printing and swallowing any
 * exception so the click does not propagate it.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DisplayPDFDismissListener implements View.OnClickListener {

    final DisplayPDF pdf;

    DisplayPDFDismissListener(DisplayPDF p) {
        pdf = p;
    }

    @Override
    public void onClick(View v) {
        try {
            pdf.developerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
