/*
 * Click handler that asks the main activity to show its profile dialog, printing any exception
 * instead of letting it reach the click dispatcher.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.showProfileDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
