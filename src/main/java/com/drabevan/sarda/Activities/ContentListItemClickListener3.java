package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentListItemClickListener3 implements AdapterView.OnItemClickListener {
    final NewContentListActivity host;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Reset the list's layout params to full size with no weight
            this.host.listView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.0f));
            // Store selected id and title from item list
            this.host.loadedCount = this.host.itemList.get(position).getId();
            this.host.selectedTitle = this.host.itemList.get(position).getTitle();
            // Show the title label and hide list, reveal detail panel
            this.host.countView.setVisibility(View.VISIBLE);
            this.host.countView.setText(this.host.selectedTitle);
            this.host.listView.setVisibility(View.GONE);
            this.host.detailView.setVisibility(View.VISIBLE);
            this.host.showDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListItemClickListener3(NewContentListActivity activity) {
        this.host = activity;
    }
}
