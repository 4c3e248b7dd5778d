/*
 * Click handler on PlayYoutubeContents that starts MainActivity with CLEAR_TOP, which closes
 * activities above an existing MainActivity in the task, then finishes the current activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class ReturnToMainClickListener implements View.OnClickListener
{
    final PlayYoutubeContents owner;

    @Override
    public void onClick(View v)
    {
        Intent main_intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(main_intent);

        owner.finish();
    }

    ReturnToMainClickListener(PlayYoutubeContents activity)
    {
        owner = activity;
    }
}
