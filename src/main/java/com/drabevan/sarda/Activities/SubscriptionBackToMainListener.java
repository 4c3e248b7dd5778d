/*
 * Click handler that returns from the subscription screen to MainActivity. It clears the
 * activities above an existing MainActivity and finishes the subscription activity so it does not
 * stay on the back stack.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class SubscriptionBackToMainListener implements View.OnClickListener {
    final MySubscriptionActivity subscriptionActivity;

    SubscriptionBackToMainListener(MySubscriptionActivity subscriptionActivity) {
        this.subscriptionActivity = subscriptionActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.subscriptionActivity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.subscriptionActivity.startActivity(intent);
        this.subscriptionActivity.finish();
    }
}
