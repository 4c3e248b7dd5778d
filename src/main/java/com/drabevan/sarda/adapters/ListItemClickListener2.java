/*
 * Click handler that looks up one value in the adapter's filtered-list row at the captured
 * position. Any exception from the lookup, such as one from an out-of-range position, is caught
 * and printed.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.Models.ChangeRecord;

class ListItemClickListener2 implements View.OnClickListener {
    final ContentListAdapter presenter;
    final int position;

    ListItemClickListener2(ContentListAdapter contentListAdapter, int position) {
        this.presenter = contentListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            String subTag = presenter.filteredList.get(position).get(ChangeRecord.decodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
