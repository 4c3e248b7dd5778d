/*
 * Click handler for DisplayImage_Local that opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * then finishes the current activity. Unlike the other navigation listener it has no try/catch, so
 * exceptions propagate to the caller.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class OpenMainClickListener3 implements View.OnClickListener {
    final DisplayImage_Local activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    OpenMainClickListener3(DisplayImage_Local activity) {
        this.activity = activity;
    }
}
