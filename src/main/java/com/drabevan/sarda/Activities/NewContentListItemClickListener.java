/*
 * Handles a tap on a category in NewContentListActivity. The tapped item's identifier and display
 * text become the sort order and status text, and the category list is swapped for the sub-list
 * container. Items stored for the saved account and plan ids are then loaded. Cached items are
 * shown at once when present, and loadContentItems runs afterwards.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.PreferenceKeys2;

class NewContentListItemClickListener implements AdapterView.OnItemClickListener {
final NewContentListActivity screen;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            screen.contentListView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
            // position indexes contentItems, so that list must match the adapter's row order. A
            // stale list would pick the wrong item or throw, and the catch would absorb the throw.
            screen.sortOrder = screen.contentItems.get(position).getIdentifier();
            screen.statusMessage = screen.contentItems.get(position).getDisplayText();
            screen.countView.setVisibility(View.VISIBLE);
            screen.countView.setText(screen.statusMessage);
            screen.contentListView2.setVisibility(View.GONE);
            screen.subListContainer.setVisibility(View.VISIBLE);
            // getLong defaults to 0 for a missing preference, so without saved ids the lookup
            // queries with 0 for both.
            long accountId = screen.prefs.getLong(PreferenceKeys2.decode(""), 0);
            long planId = screen.prefs.getLong(AddressRecord.decode(""), 0);
            screen.itemList = screen.contentStore.loadItems(accountId, planId, screen.sortOrder);
            // Only a non-empty cached list is shown. loadContentItems still runs afterwards either
            // way.
            if (screen.itemList.size() != 0) {
                screen.showItemList();
                screen.itemContainer.setVisibility(View.VISIBLE);
            }
            screen.loadContentItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NewContentListItemClickListener(NewContentListActivity screen)
    {
        this.screen = screen;
    }
}
