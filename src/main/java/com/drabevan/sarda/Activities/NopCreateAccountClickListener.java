/*
 * Sends a registration button click straight to the activity's validateAndRegister.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class NopCreateAccountClickListener implements View.OnClickListener {

    final NopCreateAccountActivity activity;

    NopCreateAccountClickListener(NopCreateAccountActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.validateAndRegister();
    }
}
