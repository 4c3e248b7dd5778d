/*
 * Click listener bound to one file that closes the bottom sheet and starts a chooser for an intent
 * that carries the file's FileProvider content URI as an extra.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.ContactCard;

import java.io.File;

class MainPdfSendEmailListener implements View.OnClickListener {
    final File file;
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        this.activity.bottomSheet.dismiss();
        // The chain builds the intent, sets its type, adds the file URI extra and a second string
        // extra, then wraps it in a chooser; the authority must match a declared FileProvider or
        // getUriForFile throws.
        this.activity.startActivity(Intent.createChooser(new Intent(ContactCard.decode("")).setType(ActionRecord.decode("")).putExtra(ContactCard.decode(""), FileProvider.getUriForFile(this.activity.getApplicationContext(), this.activity.getApplicationContext().getPackageName() + ActionRecord.decode(""), this.file)).putExtra("", ActionRecord.decode("")), ContactCard.decode("")));
    }

    MainPdfSendEmailListener(MainActivityPdf mainActivityPdf, File file) {
        this.activity = mainActivityPdf;
        this.file = file;
    }
}
