/*
 * Dialog click listener that holds a NewRioActivity_Audio reference; its onClick handler performs
 * no work.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class AudioDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioDialogClickListener(NewRioActivity_Audio audio) {
        this.activity = audio;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
