/*
 * A dialog button listener whose only action is to dismiss the dialog it was clicked in.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;

// Closes the offline image viewer's message dialog.
class ImageMessageDismissListener implements DialogInterface.OnClickListener {
    final DisplayImage_Local activity;

    ImageMessageDismissListener(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog passed in is the one whose button was pressed.
        dialog.dismiss();
    }
}
