/*
 * Dialog button listener that starts an activity for an intent whose action and data URI come from
 * decode calls, then dismisses the dialog.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.MediaRecord;

class MainPdfOpenUrlListener implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed only after startActivity returns.
        this.activity.startActivity(new Intent(MediaRecord.decode(""), Uri.parse(Attempt.decode(""))));
        dialogInterface.dismiss();
    }

    MainPdfOpenUrlListener(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }
}
