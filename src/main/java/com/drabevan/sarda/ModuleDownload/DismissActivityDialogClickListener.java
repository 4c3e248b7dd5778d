/*
 * Dismisses the activity's productDialog as the field stands at click time, not at construction,
 * so it closes whichever dialog the field then holds; failures are printed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class DismissActivityDialogClickListener implements View.OnClickListener { // DismissActivityDialogClickListener
   final ContentListActivity1 activity; // ContentListActivity1

   DismissActivityDialogClickListener(ContentListActivity1 owner) {
      this.activity = owner;
   }

   @Override
   public void onClick(View v) {
      try {
         this.activity.productDialog.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
