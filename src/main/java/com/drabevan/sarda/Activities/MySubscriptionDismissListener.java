/*
 * Click handler that closes MySubscriptionActivity's filter dialog with no other action.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MySubscriptionDismissListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    MySubscriptionDismissListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterDialog.dismiss();
    }

}
