/*
 * Receives item taps from an AdapterView on behalf of NewContentListActivity and takes no action
 * on them.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

class NewContentListItemClickListener2 implements AdapterView.OnItemClickListener{

    final NewContentListActivity activity;

    NewContentListItemClickListener2(final NewContentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
