/*
 * Closes the adapter's contentDialog and then calls showRatingDialog; both share one try, so if
 * dismiss throws, the rating dialog is not shown.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener { // DismissAndRefreshClickListener
   final ContentAdapter owner; // ContentAdapter

   DismissAndRefreshClickListener(ContentAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      try {
         this.owner.contentDialog.dismiss();
         this.owner.showRatingDialog();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
