/*
 * Cancel handler for a dialog question: it closes the dialog that fired it and leaves the player
 * activity as it is.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

// Cancel of the player's settings question: closes it.
class NegativeClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio activity;

    NegativeClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
