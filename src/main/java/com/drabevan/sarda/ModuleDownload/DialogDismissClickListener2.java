/*
 * Closes the Dialog given at construction when its view is clicked, printing and swallowing any
 * exception dismiss throws so the click handler itself never fails.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener { // DialogDismissClickListener2
   final ContentAdapter owner; // ContentAdapter
   final Dialog dialog;

   DialogDismissClickListener2(ContentAdapter owner, Dialog dialog) {
      this.owner = owner;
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
