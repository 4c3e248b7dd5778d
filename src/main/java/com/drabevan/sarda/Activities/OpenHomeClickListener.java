/*
 * Click handler that dismisses the loading dialog, returns to MainActivity and finishes the
 * current audio activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class OpenHomeClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared rather than
        // another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    OpenHomeClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }
}
