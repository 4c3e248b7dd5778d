/*
 * Reacts to a tap in the activity's group list by switching the screen from the list to the chosen
 * category's content. The tapped row's category and name are copied into the activity, and then
 * showFilteredList and loadLocalContent run. Finally the list and empty views are hidden, and the
 * content and header views are shown with the category name.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentListItemClickListener2 implements AdapterView.OnItemClickListener {
    private final NewContentListActivity activity;

    ContentListItemClickListener2(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            activity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0));
            // position indexes groupList directly, so the adapter's rows must line up one to one
            // with groupList.
            activity.filterCategory = activity.groupList.get(position).getCategory();
            activity.categoryName = activity.groupList.get(position).getName();
            // filterCategory and categoryName are set first, so both are already on the activity
            // when these two calls run.
            activity.showFilteredList();
            activity.loadLocalContent();

            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
            activity.headerView.setVisibility(View.VISIBLE);
            activity.headerView.setText(activity.categoryName);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
