/*
 * Dialog button handler that builds an Intent whose action and data URI both come from string
 * lookups. It starts that intent from the PdfCreater activity and then dismisses the dialog.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

class OpenRateLinkDialogListener implements DialogInterface.OnClickListener {

    private final PdfCreater pdfCreater;

    OpenRateLinkDialogListener(PdfCreater pdfCreater) {
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(PublishingRecord.getString(""), Uri.parse(FileItem.getString("")));
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException before the dismiss call is reached.
        pdfCreater.startActivity(intent);
        dialogInterface.dismiss();
    }
}
