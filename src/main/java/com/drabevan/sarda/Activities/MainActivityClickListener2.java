/*
 * Opens the delete-account dialog from MainActivity only while the session is valid, and prints
 * any exception.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class MainActivityClickListener2 implements View.OnClickListener {

    final MainActivity activity;

    MainActivityClickListener2(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.activity.isSessionValid()) {
                this.activity.showDeleteAccountDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
