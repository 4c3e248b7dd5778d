/*
 * Click handler that closes the content list activity's info dialog. An exception, such as one
 * from a dialog that was never created, is printed rather than crashing the screen.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ContentListDismissClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    @Override
    public void onClick(View view) {
        try {
            this.activity.infoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListDismissClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }
}
