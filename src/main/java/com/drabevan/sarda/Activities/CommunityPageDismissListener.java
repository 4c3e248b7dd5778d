/*
 * Dialog button handler that closes the dialog whose button was pressed. It keeps a reference to
 * the community page screen that created it.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class CommunityPageDismissListener implements DialogInterface.OnClickListener {
final CommunityPageActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    CommunityPageDismissListener(CommunityPageActivity screen)
    {
        this.activity = screen;
    }
}
