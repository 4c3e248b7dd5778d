/*
 * Dialog button listener for the image-to-PDF screen: it starts an activity from an Intent built
 * from an action string and a parsed URI, then dismisses the dialog.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drabevan.sarda.Models.ModelStrings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

class ImageToPdfOpenLinkListener implements DialogInterface.OnClickListener {
    final ImageToPDF imageToPdf;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // startActivity is not wrapped in a try here.
        this.imageToPdf.startActivity(new Intent(MeetingUiStrings.decode(""), Uri.parse(ModelStrings.decode(""))));
        // The dialog is dismissed only after the activity has started.
        dialogInterface.dismiss();
    }

    ImageToPdfOpenLinkListener(ImageToPDF imageToPDF) {
        this.imageToPdf = imageToPDF;
    }
}
