/*
 * Closes the adapter's alertDialog on click, reading the field at click time; any exception,
 * including one from a null dialog, is printed and swallowed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener { // CancelDialogClickListener
   final ContentAdapter owner; // ContentAdapter

   CancelDialogClickListener(ContentAdapter a) { this.owner = a; }

   @Override
   public void onClick(View v) {
      try {
         this.owner.alertDialog.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
