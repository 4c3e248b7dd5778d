/*
 * When the create-account button is clicked, shows the terms dialog only if the network is
 * available, and prints any exception instead of throwing it.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {

    final CreateAccountActivity activity;

    CreateAccountClickListener(CreateAccountActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.showTermsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
