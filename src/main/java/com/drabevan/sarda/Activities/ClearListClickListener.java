/*
 * Resets NewContentListActivity's list screen on click. It drops the cached items and rows, hides
 * the list, count, filter, progress, no-results and empty-state views, and calls loadGroupList.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ClearListClickListener implements View.OnClickListener {
    final NewContentListActivity contentActivity;

    @Override
    public void onClick(View view) {
        try {
            // The items are nulled only when rows exist; an empty list goes straight to hiding the
            // views.
            if (this.contentActivity.contentRows.size() > 0) {
                this.contentActivity.contentItems2 = null;
                this.contentActivity.contentRows.clear();
            }
            this.contentActivity.noResultsView.setVisibility(View.GONE);
            this.contentActivity.contentListView2.setVisibility(View.GONE);
            this.contentActivity.countView.setVisibility(View.GONE);
            this.contentActivity.filterBar.setVisibility(View.GONE);
            this.contentActivity.progressView.setVisibility(View.GONE);
            this.contentActivity.loadGroupList();
            // This runs after loadGroupList returns, so any visibility that call gives the
            // empty-state view is overridden.
            this.contentActivity.emptyStateView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ClearListClickListener(NewContentListActivity newContentListActivity) {
        this.contentActivity = newContentListActivity;
    }
}
