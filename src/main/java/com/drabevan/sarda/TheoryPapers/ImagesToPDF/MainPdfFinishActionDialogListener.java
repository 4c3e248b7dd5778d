/*
 * Dialog button listener that deletes the activity's selected files and then finishes the
 * contextual action mode it was created with, in that order.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

class MainPdfFinishActionDialogListener implements DialogInterface.OnClickListener {
    final ActionMode mode;
    final MainActivityPdf activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.deleteSelectedFiles();
        this.mode.finish();
    }

    MainPdfFinishActionDialogListener(MainActivityPdf mainActivityPdf, ActionMode actionMode) {
        this.activity = mainActivityPdf;
        this.mode = actionMode;
    }
}
