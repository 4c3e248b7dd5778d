/*
 * Starts a content fetch on click, but only while the list activity reports online mode; offline
 * clicks change nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ContentListClickListener implements View.OnClickListener {
    final NewContentListActivity owner;

    ContentListClickListener(NewContentListActivity newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(View view) {
        if (owner.isOnlineMode()) {
            // The issue-number view is made visible before the fetch begins.
            owner.getIssueNoTextView.setVisibility(View.VISIBLE);
            owner.fetchContent();
        }
    }
}
