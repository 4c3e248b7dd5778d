/*
 * View click handler that makes the activity's submitButton visible again and then dismisses its
 * otpDialog, both reached through the stored NopCreateAccountActivity.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class NopAccountDialogClickListener implements View.OnClickListener {
  final NopCreateAccountActivity activity;
  
  @Override
  public void onClick(View view) {
    this.activity.submitButton.setVisibility(View.VISIBLE);
    this.activity.otpDialog.dismiss();
  }
  
  NopAccountDialogClickListener(NopCreateAccountActivity activity) {
    this.activity = activity;
  }
}
