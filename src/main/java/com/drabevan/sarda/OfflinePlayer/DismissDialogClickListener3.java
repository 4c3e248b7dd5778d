/*
 * Click listener that closes the audio activity's resendOtpDialog. The dialog must already have
 * been created on the activity when the click arrives.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {

	DismissDialogClickListener3(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
    super();
    this.outer = newRioActivity_Audio_Local;
  }

  final NewRioActivity_Audio_Local outer;

  @Override
  public void onClick(View view) {
    this.outer.resendOtpDialog.dismiss();
  }
}
