/*
 * Closes the held NotificationActivity's teacherDialog when the bound view is clicked, so that
 * dialog must exist before any click arrives.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

    final NotificationActivity notificationActivity;

    CloseClickListener(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    @Override
    public void onClick(View v) {
        notificationActivity.teacherDialog.dismiss();
    }
}
