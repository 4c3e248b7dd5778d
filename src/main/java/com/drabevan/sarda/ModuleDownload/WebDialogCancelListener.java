package com.drabevan.sarda.ModuleDownload;

import android.view.View;

/**
 * On click, dismisses whatever webDialog the activity holds at that moment, which must not be
 * null.
 */
class WebDialogCancelListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    WebDialogCancelListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webDialog.dismiss();
    }
}
