/*
 * Spinner selection handler for the content list that stores the chosen entry's sort order on the
 * activity and picks how to reload the list.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

class ContentSelectionListener implements AdapterView.OnItemSelectedListener {
        final NewContentListActivity owner;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                // position indexes contentItems directly, so that list must hold the spinner's
                // entries in the same order.
                owner.sortOrder = owner.contentItems.get(position).getSortOrder();
                // A sort order of 0 loads local content; any other value reloads content items
                // using the sortOrder just stored.
                if (owner.sortOrder != 0) {
                    owner.loadContentItems();
                } else {
                    owner.loadLocalContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    ContentSelectionListener(NewContentListActivity newcontentlistactivity) {
        owner = newcontentlistactivity;
    }
}
