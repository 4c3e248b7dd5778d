/*
 * Dialog button handler that dismisses the dialog, returns to MainActivity and finishes the local
 * video activity. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the top
 * and closes the activities above it, instead of stacking a new copy.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Activities.MainActivity;

class ReturnToMainDialogListener implements DialogInterface.OnClickListener {

	ReturnToMainDialogListener(NewRioActivity_Local newRioActivity_Local) {
    super();
    this.outer = newRioActivity_Local;
  }

  final NewRioActivity_Local outer;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent(this.outer.getApplicationContext(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.outer.startActivity(intent);
    this.outer.finish();
  }
}
