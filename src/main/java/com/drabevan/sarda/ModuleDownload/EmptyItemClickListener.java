package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadAdapter owner;


    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {}
    EmptyItemClickListener(DownloadAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
