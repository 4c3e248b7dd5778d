/*
 * Dialog button listener for NewContentListActivity that only dismisses the dialog; it ignores the
 * button index, so every button behaves the same.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    DismissDialogListener2(NewContentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
