/*
 * Item-click listener that ignores every click. It keeps a reference to the adapter but never
 * reads it.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final ContentAdapter owner;


    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {}
    EmptyItemClickListener(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
