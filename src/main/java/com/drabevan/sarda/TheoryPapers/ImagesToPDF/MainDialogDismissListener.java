/*
 * Click handler that dismisses the dialog passed to its constructor whenever the bound view is
 * tapped.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {

    private final MainActivityPdf mainActivity;
    private final Dialog dialog;

    MainDialogDismissListener(MainActivityPdf mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
