/*
 * Forwards each click to MySubscriptionActivity.showFilterDialog; the clicked view is ignored, so
 * any view bound to it opens the same dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class SubscriptionClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    SubscriptionClickListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFilterDialog();
    }
}
