/*
 * Dismisses the dialog whose button was clicked, whichever button it was. It keeps the activity it
 * was constructed with.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    CancelClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
