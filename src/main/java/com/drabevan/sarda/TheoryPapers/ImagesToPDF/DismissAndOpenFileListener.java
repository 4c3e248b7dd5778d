/*
 * Click handler that closes the activity's bottom sheet and then asks the activity to show its
 * rename dialog for the file captured at construction.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import java.io.File;

class DismissAndOpenFileListener implements View.OnClickListener {

    private final MainActivityPdf mainActivity;
    private final File file;

    DismissAndOpenFileListener(MainActivityPdf mainActivity, File file) {
        this.mainActivity = mainActivity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        mainActivity.bottomSheet.dismiss();
        mainActivity.showRenameDialog(file);
    }
}
