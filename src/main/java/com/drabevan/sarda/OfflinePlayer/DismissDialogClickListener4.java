/*
 * Click handler that dismisses the PDF viewer's developer-option dialog. Any exception, such as
 * the dialog field still being null, is caught and only logged.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final DisplayPDF_Local activity;

    DismissDialogClickListener4(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.developerOptionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
