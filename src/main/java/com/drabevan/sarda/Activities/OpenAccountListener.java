/*
 * Moves from MyProfileActivity to MyAccountPage on click, clearing activities above an existing
 * MyAccountPage in the task; any exception is printed instead of thrown.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class OpenAccountListener implements View.OnClickListener {
    final MyProfileActivity activity;

    OpenAccountListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Finishing after startActivity drops the profile screen from the back stack.
            activity.finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
