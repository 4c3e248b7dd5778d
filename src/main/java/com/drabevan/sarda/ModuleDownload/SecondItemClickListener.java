package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item-click listener bound to a ContentAdapter; its onItemClick body is empty, so item clicks
 * have no effect.
 */
class SecondItemClickListener implements AdapterView.OnItemClickListener {
    final ContentAdapter adapter;

    SecondItemClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
