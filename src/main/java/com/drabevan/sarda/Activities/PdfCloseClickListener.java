/*
 * Close handler for DisplayPDF that cancels the sync timer, if one exists, before finishing the
 * activity.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class PdfCloseClickListener implements View.OnClickListener {
        final DisplayPDF owner;

        @Override
        public void onClick(View v) {
            try {
                if (owner.syncTimer != null) {
                    owner.syncTimer.cancel();
                    // Clearing the field after cancel lets later code see that no timer is running
                    // and avoids a second cancel.
                    owner.syncTimer = null;
                }
                owner.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    PdfCloseClickListener(DisplayPDF displaypdf) {
        owner = displaypdf;
    }
}
