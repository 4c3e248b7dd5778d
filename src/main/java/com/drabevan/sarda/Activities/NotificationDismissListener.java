/*
 * Click handler that dismisses the notification activity's message dialog, checking isShowing
 * first so that a click after it has closed does nothing.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class NotificationDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (activity.messageDialog.isShowing())
            activity.messageDialog.dismiss();
    }

    NotificationDismissListener(NotificationActivity activity) {
        this.activity = activity;
    }

    final NotificationActivity activity;
}
