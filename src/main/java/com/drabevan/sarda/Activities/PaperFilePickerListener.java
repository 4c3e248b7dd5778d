package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

class PaperFilePickerListener implements DialogSelectionListener {
    final Upload_TheoryPaper theoryPaper;

    public void onSelectedFilePaths(String[] paths) {
        try {
            theoryPaper.currentFilePath = paths[0];
            theoryPaper.basePath = theoryPaper.currentFilePath.substring(theoryPaper.currentFilePath.lastIndexOf(StringKeys.lookup("")) + 1);
            String extension = theoryPaper.currentFilePath.substring(theoryPaper.currentFilePath.lastIndexOf(StringKeys.lookup("")));
            if (extension.matches(StringKeys.lookup("")) || extension.matches(StringKeys.lookup(""))) {
                Toast.makeText(theoryPaper.getApplicationContext(), theoryPaper.currentFilePath, 1).show();
                theoryPaper.onFileSelected();
                return;
            }
            Toast.makeText(theoryPaper.getApplicationContext(), theoryPaper.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PaperFilePickerListener(Upload_TheoryPaper theoryPaper) {
        this.theoryPaper = theoryPaper;
    }
}
