/*
 * Dismisses the Dialog captured at construction on click; each instance is tied to one dialog, and
 * any exception from dismiss is printed rather than rethrown.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener { // DismissDialogClickListener
   final ContentAdapter adapter; // ContentAdapter
   final Dialog dialog;

   DismissDialogClickListener(ContentAdapter owner, Dialog dialog) {
      this.adapter = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      try {
         this.dialog.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
