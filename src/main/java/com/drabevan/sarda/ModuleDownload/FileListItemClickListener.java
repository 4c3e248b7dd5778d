/*
 * Listens for AdapterView item clicks on behalf of the adapter; its onItemClick performs no work,
 * so a tapped row triggers nothing here.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class FileListItemClickListener implements AdapterView.OnItemClickListener { // FileListItemClickListener
   final ContentAdapter owner; // ContentAdapter

   FileListItemClickListener(ContentAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
