package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * When a spinner item is chosen, it copies getCount of the matching groupList entry into
 * NewContentListActivity's filterCategory. It reloads the course list only when that value is
 * nonzero.
 */
class NewContentItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final NewContentListActivity activity;

    NewContentItemSelectedListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        try {
            // The position must index groupList in the same order as the adapter; an out-of-range
            // index throws, and the exception is caught and printed.
            activity.filterCategory = (activity.groupList.get(position).getCount());
            // A zero value still overwrites filterCategory but leaves the shown list as it is.
            if (activity.filterCategory != 0) {
                activity.showCourseList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
