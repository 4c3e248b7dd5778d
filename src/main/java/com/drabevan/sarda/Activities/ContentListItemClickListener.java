/*
 * Item-click handler that switches the content list screen from list mode to detail mode. It
 * stores the tapped item's id and title on the activity, shows the title, and hides the list
 * container while showing the detail container. It then asks the activity to load the content, and
 * that call comes last.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentListItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // -1 is MATCH_PARENT for both width and height, and the weight is 0.
            this.activity.listContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0.0f));
            // Position i indexes contentItems directly, so the adapter's rows must follow that
            // list's order. An out-of-range index is caught and printed below.
            this.activity.selectedId = this.activity.contentItems.get(i).getId();
            this.activity.selectedTitle = this.activity.contentItems.get(i).getTitle();
            this.activity.titleText.setVisibility(View.VISIBLE);
            this.activity.titleText.setText(this.activity.selectedTitle);
            this.activity.listContainer.setVisibility(View.GONE);
            this.activity.detailContainer.setVisibility(View.VISIBLE);
            this.activity.loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListItemClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }
}
