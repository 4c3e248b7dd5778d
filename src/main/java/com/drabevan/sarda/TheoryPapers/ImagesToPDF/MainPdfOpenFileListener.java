/*
 * Click listener bound to one file that closes the bottom sheet and starts a chooser to open the
 * file in another app through a FileProvider content URI.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.drabevan.sarda.Activities.LocaleHelper;
import com.drabevan.sarda.Models.TrackInfo;

import java.io.File;

class MainPdfOpenFileListener implements View.OnClickListener {
    final File file;
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        this.activity.bottomSheet.dismiss();
        Intent intent = new Intent(LocaleHelper.decode(""));
        // The authority is the package name plus a suffix and must match a FileProvider the app
        // declares, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(this.activity.getApplicationContext(), this.activity.getApplicationContext().getPackageName() + TrackInfo.decode(""), this.file), LocaleHelper.decode(""));
        // setFlags replaces any flags with FLAG_ACTIVITY_NO_HISTORY, and the next line adds read
        // permission so the chosen app can read the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent createChooser = Intent.createChooser(intent, TrackInfo.decode(""));
        // If no activity can handle the chooser, ActivityNotFoundException is caught and the tap
        // has no visible effect.
        try {
            this.activity.startActivity(createChooser);
        } catch (ActivityNotFoundException e) {
        }
    }

    MainPdfOpenFileListener(MainActivityPdf mainActivityPdf, File file) {
        this.activity = mainActivityPdf;
        this.file = file;
    }
}
