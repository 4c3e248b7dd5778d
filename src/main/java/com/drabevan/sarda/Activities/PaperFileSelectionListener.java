/*
 * File picker handler for Upload_TheoryPaper that takes the first chosen path and derives a file
 * name and an extension from it. It shows an error toast unless the extension matches one of two
 * patterns; on a match it shows the path and calls uploadDocument.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class PaperFileSelectionListener implements DialogSelectionListener {
    final Upload_TheoryPaper host;

    @Override
    public void onSelectedFilePaths(String[] filePaths) {
        try {
            // Only the first path is used; an empty array throws, and the catch below prints it
            // without any toast.
            this.host.filePath = filePaths[0];
            // Extract filename from path
            this.host.pdfFileName = this.host.filePath.substring(
                    this.host.filePath.lastIndexOf(RawDataKeys.resolve("")) + 1);
            // Unlike the file name, this substring starts at the match itself, so the matched text
            // is kept; no match gives -1 and substring throws, which the catch prints.
            String ext = this.host.filePath.substring(
                    this.host.filePath.lastIndexOf(RawDataKeys.resolve("")));
            // Accept only PDF files — if not PDF, show error
            if (!ext.matches(RawDataKeys.resolve(""))
                    && !ext.matches(RawDataKeys.resolve(""))) {
                // Not a PDF, show a toast
                String errorMsg = this.host.resources.getString(
                        R.string.Upload_TheoryPaper_pdf_file_only);
                Toast.makeText(this.host.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.host.getApplicationContext(),
                        this.host.filePath, Toast.LENGTH_LONG).show();
                this.host.uploadDocument();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PaperFileSelectionListener(Upload_TheoryPaper paper) {
        this.host = paper;
    }
}
