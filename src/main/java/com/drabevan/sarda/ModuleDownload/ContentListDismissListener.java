/*
 * Click handler that closes the message dialog held by its owning list activity whenever the view
 * it is attached to is clicked.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class ContentListDismissListener implements View.OnClickListener {

    final ContentListActivity1 owner;

    ContentListDismissListener(ContentListActivity1 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.messageDialog.dismiss();
    }
}
