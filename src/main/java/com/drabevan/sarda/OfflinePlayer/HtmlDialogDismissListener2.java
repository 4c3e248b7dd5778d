/*
 * Dialog button handler that only closes the dialog it was clicked in; the held activity reference
 * and the button index are not used.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;

class HtmlDialogDismissListener2 implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local activity;

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    HtmlDialogDismissListener2(DisplayHTMLContent_Local displayHTMLContent_Local) {
        this.activity = displayHTMLContent_Local;
    }
}
