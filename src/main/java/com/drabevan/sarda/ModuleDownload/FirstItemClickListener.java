/*
 * An item-click listener bound to a ContentAdapter; its onItemClick body is empty, so clicks are
 * ignored.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class FirstItemClickListener implements AdapterView.OnItemClickListener {
    final ContentAdapter adapter;

    FirstItemClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
