/*
 * Handles the file picked for Upload_TheoryPaper. It stores the first path and that path's file
 * name on the activity, then uploads only when the extension matches one of two patterns; any
 * other file gets a PDF-only toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

class PaperFilePickerListener implements DialogSelectionListener {
    final Upload_TheoryPaper theoryPaper;

    public void onSelectedFilePaths(String[] paths) {
        try {
            // An empty selection throws on paths[0], and the catch below swallows it.
            theoryPaper.filePath = paths[0];
            // A missing separator makes lastIndexOf return -1, so the +1 turns the whole path into
            // the name.
            theoryPaper.pdfFileName = theoryPaper.filePath.substring(theoryPaper.filePath.lastIndexOf(StringKeys.lookup("")) + 1);
            // The extension keeps its delimiter. If that delimiter is absent, substring(-1) throws
            // and the catch ends the handler with nothing uploaded.
            String extension = theoryPaper.filePath.substring(theoryPaper.filePath.lastIndexOf(StringKeys.lookup("")));
            if (extension.matches(StringKeys.lookup("")) || extension.matches(StringKeys.lookup(""))) {
                Toast.makeText(theoryPaper.getApplicationContext(), theoryPaper.filePath, Toast.LENGTH_LONG).show();
                theoryPaper.uploadDocument();
                return;
            }
            Toast.makeText(theoryPaper.getApplicationContext(), theoryPaper.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PaperFilePickerListener(Upload_TheoryPaper theoryPaper) {
        this.theoryPaper = theoryPaper;
    }
}
