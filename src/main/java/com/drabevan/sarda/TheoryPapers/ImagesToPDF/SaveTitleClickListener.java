/*
 * Save button handler for the PDF title dialog. On Android 13 (API 33, TIRAMISU) and later it goes
 * straight to title validation. On older versions it first checks a storage permission, and if
 * that permission is missing it asks PdfCreater to request it and stops. A non-empty title is
 * passed to the page builder's savePdf and the dialog closes. An empty title leaves the dialog
 * open and shows a long Snackbar.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.prefs.PrefKeys;
import com.drabevan.sarda.media.AesCrypto;

class SaveTitleClickListener implements View.OnClickListener {

    private final PdfCreater pdfCreater;
    private final EditText editText;
    private final Dialog dialog;

    SaveTitleClickListener(PdfCreater pdfCreater, EditText editText, Dialog dialog) {
        this.pdfCreater = pdfCreater;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Proceed for saving file
            String pdfTitle = editText.getText().toString();
            // Only the exact empty string is rejected, so a title made only of spaces still
            // reaches savePdf.
            if (!pdfTitle.equals("")) {
                pdfCreater.presenter.savePdf(pdfTitle);
                dialog.dismiss();
            } else {
                Snackbar.make(view, AesCrypto.getString(""), Snackbar.LENGTH_LONG).show();
            }
        } else {
            int writeStorage = ContextCompat.checkSelfPermission(pdfCreater, PrefKeys.getString(""));

            if (writeStorage != PackageManager.PERMISSION_GRANTED) {
                // Nothing here retries after the request, so the user has to press save again once
                // the permission is granted.
                pdfCreater.requestStoragePermission();
                return;
            }

            String pdfTitle = editText.getText().toString();
            if (!pdfTitle.equals("")) {
                pdfCreater.presenter.savePdf(pdfTitle);
                dialog.dismiss();
            } else {
                Snackbar.make(view, AesCrypto.getString(""), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
