/*
 * Hides the activity's container layout and bottom panel; both views are read through static
 * fields of the activity class, not through the stored instance.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class HideViewsRunnable4 implements Runnable{

    final NewRioActivity activity;

    HideViewsRunnable4(NewRioActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        NewRioActivity.containerLayout.setVisibility(View.GONE);
        NewRioActivity.bottomPanel.setVisibility(View.GONE);
    }
}
