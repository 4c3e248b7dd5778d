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
            outer.currentFilePath = files[0];
            outer.basePath = outer.currentFilePath.substring(outer.currentFilePath.lastIndexOf(ApiErrorFields.decode("")) + 1);
            String lastValue = outer.currentFilePath.substring(outer.currentFilePath.lastIndexOf(ProductItem.decode("")));
            if (lastValue.matches(ApiErrorFields.decode("")) || lastValue.matches(ProductItem.decode(""))) {
                Toast.makeText(outer.getApplicationContext(), outer.currentFilePath, Toast.LENGTH_LONG).show();
                if (outer.canUpload()) {
                    outer.uploadFile(outer.currentFilePath);
                }
            }else {
                Toast.makeText(outer.getApplicationContext(), outer.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
