/*
 * Dialog click handler with an empty onClick. It keeps the activity reference but never reads it.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    NoOpDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
