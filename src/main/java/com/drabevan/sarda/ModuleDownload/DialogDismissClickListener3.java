/*
 * DialogInterface button listener that dismisses its own dialog for any button index passed as
 * which.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.DialogInterface;

class DialogDismissClickListener3 implements DialogInterface.OnClickListener {
    final ContentListActivity1 activity;

    DialogDismissClickListener3(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
