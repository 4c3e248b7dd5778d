/*
 * Closes the validation dialog and returns to MainActivity. With FLAG_ACTIVITY_CLEAR_TOP, an
 * existing MainActivity in the task has the activities above it finished, and this activity then
 * finishes itself.
 */
package com.drabevan.sarda.VOD;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class LiveVideoExitListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    LiveVideoExitListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validationDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
