/*
 * Cancel handler for the PDF viewer's alert. It stops the display-check timer, closes the dialog
 * and finishes the activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class PdfCancelListener implements View.OnClickListener{
    final DisplayPDF_Local outer;

    PdfCancelListener(DisplayPDF_Local displayPDF_local){
        this.outer=displayPDF_local;
    }


    @Override
    public void onClick(View view) {
        try {
            // The null check lets this run more than once. Nulling the field after cancel records
            // that no timer is active.
            if (outer.checkTimer != null) {
                outer.checkTimer.cancel();
                outer.checkTimer = null;
            }
            outer.alertDialog.dismiss();
            outer.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
