/*
 * Starts a remote fetch on click when the activity reports a network, making the progress bar
 * visible first so it shows while fetchRemoteIfConnected runs; offline clicks change nothing.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class ShowProgressClickListener implements View.OnClickListener { // ShowProgressClickListener
   final ContentListActivity1 activity; // ContentListActivity1

   ShowProgressClickListener(ContentListActivity1 a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
       if (this.activity.isNetworkAvailable()) {
           this.activity.progressBar.setVisibility(View.VISIBLE);
           this.activity.fetchRemoteIfConnected();
       }
   }
}
