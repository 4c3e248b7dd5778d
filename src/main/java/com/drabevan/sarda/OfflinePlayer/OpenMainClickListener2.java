/*
 * Click handler that opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the PDF viewer.
 * Unlike CancelAndExitClickListener, it leaves the heartbeat timer untouched and uses the activity
 * itself as the intent's context.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class OpenMainClickListener2 implements View.OnClickListener {
    final DisplayPDF_Local activity;

    OpenMainClickListener2(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
