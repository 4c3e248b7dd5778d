/*
 * Dialog button listener that opens a saved PDF: it builds a content URI through FileProvider,
 * grants read access on it, and shows a chooser. Nothing happens when no app can handle it.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.File;

class SavedFileDialogListener implements DialogInterface.OnClickListener {

    private final MainActivityPdf mainActivity;
    /**
     * The file the chooser will open, fixed when the listener is created.
     */
    private final File file;

    SavedFileDialogListener(MainActivityPdf mainActivity, File file) {
        this.mainActivity = mainActivity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Intent sharingIntent = new Intent(RequestSigner.getString(""));

        // The authority is the package name plus a suffix, and it must match a provider declared
        // in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mainActivity.getApplicationContext(),
                mainActivity.getApplicationContext().getPackageName() + ChooserStrings.getString(""), file);

        sharingIntent.setDataAndType(uri, RequestSigner.getString(""));
        // setFlags replaces all flags, so it has to come before addFlags; reversing the two would
        // drop the read grant.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Without this grant the receiving app could not read the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(sharingIntent, ChooserStrings.getString(""));
        try {
            // ActivityNotFoundException is swallowed, so a missing handler leaves the dialog
            // silent.
            mainActivity.startActivity(chooser);
        } catch (ActivityNotFoundException anf) {
            // ignored: no app available to handle the intent
        }
    }
}
