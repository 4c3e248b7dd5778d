/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored
 * NewContentListActivity is kept but never read here.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class ContentListDismissListener implements DialogInterface.OnClickListener {
  final NewContentListActivity activity;
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  
  ContentListDismissListener(NewContentListActivity activity) {
    this.activity = activity;
  }
}
