package com.drabevan.sarda.ModuleDownload;

import android.view.View;

/**
 * On click, dismisses the activity's productDialog; the field is read at click time, so it must be
 * set before the click.
 */
class ProductDialogCancelListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    ProductDialogCancelListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.productDialog.dismiss();
    }
}
