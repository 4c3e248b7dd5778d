/*
 * Dialog button handler that leaves the web screen. It dismisses the dialog and stops and discards
 * the poll timer. It then returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the
 * web activity.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class WebActivityExitDialogClickListener implements DialogInterface.OnClickListener {
    final WebActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            if (this.activity.pollTimer != null) {
                // cancel stops future runs and purge removes cancelled tasks from the timer's
                // queue. Setting the field to null lets the check skip this on a second call.
                this.activity.pollTimer.cancel();
                this.activity.pollTimer.purge();
                this.activity.pollTimer = null;
            }
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    WebActivityExitDialogClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }
}
