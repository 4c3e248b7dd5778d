/*
 * Dialog button handler that only dismisses the dialog when pressed. It keeps the
 * MySubscriptionActivity it was built with but changes nothing in it.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;

class SubscriptionMessageDialogListener implements DialogInterface.OnClickListener {
    final MySubscriptionActivity activity;

    SubscriptionMessageDialogListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
