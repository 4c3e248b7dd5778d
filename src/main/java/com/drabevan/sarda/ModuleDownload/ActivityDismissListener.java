/*
 * Click handler that closes the activity's messageDialog, reading the field when clicked and
 * printing any exception, including one from a null dialog.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class ActivityDismissListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    @Override
    public void onClick(View view) {
        try {
            this.activity.messageDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ActivityDismissListener(ContentListActivity1 act) {
        this.activity = act;
    }
}
