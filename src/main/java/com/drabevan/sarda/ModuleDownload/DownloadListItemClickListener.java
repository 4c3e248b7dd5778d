/*
 * Receives item clicks from an AdapterView for the adapter, but onItemClick takes no action, so
 * rows clicked through this listener change nothing.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class DownloadListItemClickListener implements AdapterView.OnItemClickListener { // DownloadListItemClickListener
   final ContentAdapter owner; // ContentAdapter

   DownloadListItemClickListener(ContentAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
