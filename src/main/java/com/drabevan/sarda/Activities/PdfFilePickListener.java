/*
 * Takes the file-picker result for a theory paper and records its path and file name on the
 * Upload_TheoryPaper activity. It uploads the file only when the extension check passes and the
 * device is online.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.R;

class PdfFilePickListener implements DialogSelectionListener {
    final Upload_TheoryPaper outer;

    PdfFilePickListener(Upload_TheoryPaper upload_theoryPaper) {
        outer = upload_theoryPaper;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        try {
            outer.filePath = files[0];
            // lastIndexOf returns -1 when the separator is absent, so adding 1 makes the name the
            // whole path.
            outer.pdfFileName = outer.filePath.substring(outer.filePath.lastIndexOf(ApiErrorFields.decode("")) + 1);
            // If this marker is absent, substring(-1) throws and the catch only prints it, with no
            // toast shown.
            String lastValue = outer.filePath.substring(outer.filePath.lastIndexOf(ProductItem.decode("")));
            if (lastValue.matches(ApiErrorFields.decode("")) || lastValue.matches(ProductItem.decode(""))) {
                Toast.makeText(outer.getApplicationContext(), outer.filePath, Toast.LENGTH_LONG).show();
                if (outer.hasInternet()) {
                    outer.uploadFile(outer.filePath);
                }
            }else {
                Toast.makeText(outer.getApplicationContext(), outer.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
