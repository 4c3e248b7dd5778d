/*
 * Click handler that returns to MainActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing
 * MainActivity in the task forward and finishes the activities above it, then this activity
 * finishes itself. Any exception is logged.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class MainNavigationClickListener2 implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MainNavigationClickListener2(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
