/*
 * Dialog button handler that deletes the captured file, then has the owning activity reload its
 * file list and tells the list adapter that the whole data set changed so every row is rebound.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileDialogListener implements DialogInterface.OnClickListener {

    private final MainActivityPdf mainActivity;
    private final File file;

    DeleteFileDialogListener(MainActivityPdf mainActivity, File file) {
        this.mainActivity = mainActivity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        file.delete();
        mainActivity.loadFiles();
        mainActivity.fileAdapter.notifyDataSetChanged();
    }
}
