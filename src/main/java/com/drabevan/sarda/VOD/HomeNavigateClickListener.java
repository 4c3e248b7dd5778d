/*
 * Click handler that dismisses the validation dialog, opens the main activity and finishes the
 * owner, returning the user to the home screen.
 */
package com.drabevan.sarda.VOD;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class HomeNavigateClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    HomeNavigateClickListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.owner = antMediaLiveVideoPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        owner.validationDialog.dismiss();
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing main activity in the
        // task, so the user goes back to it instead of getting another copy stacked above this
        // player.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }
}
