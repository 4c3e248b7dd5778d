/*
 * Starts MainActivity with CLEAR_TOP, which closes any screens above an existing main screen, then
 * finishes the calling screen. EmulatorOkListener reuses this after closing its own dialog. Any
 * failure is printed and the screen stays open.
 */
package com.drabevan.sarda.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// Home button of the online viewers: back to the main screen.
class HomeClickListener implements View.OnClickListener {
    final Activity activity;

    HomeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
