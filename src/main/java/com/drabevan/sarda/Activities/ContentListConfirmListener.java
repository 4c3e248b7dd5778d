/*
 * Dialog button handler that syncs content files only when the content list activity allows it. If
 * the activity refuses, the dialog stays open and nothing else happens.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class ContentListConfirmListener implements DialogInterface.OnClickListener {
    final NewContentListActivity contentListActivity;

    ContentListConfirmListener(NewContentListActivity contentListActivity) {
        this.contentListActivity = contentListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any exception from the check or the sync is printed and swallowed, so the click never
        // propagates a failure.
        try {
            if (this.contentListActivity.isSyncAllowed()) {
                dialogInterface.dismiss();
                this.contentListActivity.syncContentFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
