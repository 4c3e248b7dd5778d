/*
 * Returns from the subscription screen to MainActivity and finishes the subscription screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class SubscriptionToMainClickListener implements View.OnClickListener {

    final MySubscriptionActivity activity;

    SubscriptionToMainClickListener(MySubscriptionActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        Intent mainIntent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP drops activities above an existing MainActivity, so the user comes back to
        // that instance.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(mainIntent);
        this.activity.finish();
    }
}
