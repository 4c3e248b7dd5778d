/*
 * Closes whichever dialog delivers the button click, using the DialogInterface handed to onClick,
 * so one instance can serve any dialog's button.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when clicked.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final NewRioActivity_Audio audioActivity;

    DialogDismissListener2(NewRioActivity_Audio audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
