/*
 * Branches on activity.isContentVisible(): when true it shows the progress bar and calls
 * fetchContent2, otherwise it opens the filter dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ToggleContentListener implements View.OnClickListener {
    final NewContentListActivity activity;

    ToggleContentListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isContentVisible()) {
            // The bar is made visible before fetchContent2 runs so it shows during the fetch.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.fetchContent2();
        }
        else {
            activity.showFilterDialog();
        }
    }
}
