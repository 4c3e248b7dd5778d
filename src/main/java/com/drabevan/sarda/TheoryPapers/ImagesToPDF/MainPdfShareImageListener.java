/*
 * Click listener bound to one file that closes the bottom sheet, builds a ShareCompat intent
 * streaming the file's content URI, and starts it only if some app can handle it.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;
import com.drabevan.sarda.ZoomRio.common.ZoomRioKeyHolder;

import java.io.File;

class MainPdfShareImageListener implements View.OnClickListener {
    final File file;
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        this.activity.bottomSheet.dismiss();
        // The authority is the package name plus a suffix and must match a declared FileProvider,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(this.activity.getApplicationContext(), this.activity.getApplicationContext().getPackageName() + ZoomRioKeyHolder.CategoryKeys.decode(""), this.file);
        Intent intent = ShareCompat.IntentBuilder.from(this.activity.activity).setStream(uriForFile).getIntent();
        intent.setData(uriForFile);
        intent.setType(ViewAnimUtils.decode(""));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // resolveActivity returns null when no installed app matches, and in that case the tap
        // does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(intent);
        }
    }

    MainPdfShareImageListener(MainActivityPdf mainActivityPdf, File file) {
        this.activity = mainActivityPdf;
        this.file = file;
    }
}
