/*
 * Dialog button listener for MainActivity that closes the dialog the button belongs to, whichever
 * button index is passed.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogDismissListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
