/*
 * Click listener bound to one file that starts an activity for result with request code 24 and
 * records the file in the activity's pendingFile field.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.RootUtil;

import java.io.File;

class MainPdfPickFileListener implements View.OnClickListener {
    final File file;
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RootUtil.decode(""));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 24 is the value the activity's result handling has to match; pendingFile is
        // set right after the launch, on the same thread, before any result is delivered.
        this.activity.startActivityForResult(intent, 24);
        this.activity.pendingFile = this.file;
    }

    MainPdfPickFileListener(MainActivityPdf mainActivityPdf, File file) {
        this.activity = mainActivityPdf;
        this.file = file;
    }
}
