/*
 * Click handler that asks the owning MainActivity to upgrade its schema, and prints any exception
 * so the click never crashes the screen.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.upgradeSchema();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
