/*
 * On click, calls verifyAccountRetry on the NopCreateAccountActivity given to the constructor; any
 * exception it throws is caught and its stack trace printed instead of propagating.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CreateAccountClickListener3 implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.verifyAccountRetry();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    CreateAccountClickListener3(NopCreateAccountActivity activity) {
        this.activity = activity;
    }
}
