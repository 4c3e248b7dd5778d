/*
 * Click handler that dismisses the content list activity's filter dialog, which must already exist
 * when the click is delivered.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class NewContentListDismissListener implements View.OnClickListener {
    final NewContentListActivity activity;
    @Override
    public void onClick(View v) {
        activity.filterDialog.dismiss();
    }
    NewContentListDismissListener(NewContentListActivity activity) {
        this.activity=activity;
    }
}
