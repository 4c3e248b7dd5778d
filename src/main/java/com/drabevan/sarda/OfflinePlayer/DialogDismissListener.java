/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button index it
 * receives.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final DisplayTextDocuments_Local activity;

    @Override
    public void onClick(DialogInterface di, int i) {
        di.dismiss();
    }
        DialogDismissListener(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }
}
