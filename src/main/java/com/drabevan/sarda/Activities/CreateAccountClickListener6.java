/*
 * Click handler on the create-account screen that opens the terms dialog only when the owner
 * reports an available network.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class CreateAccountClickListener6 implements View.OnClickListener {
        final NopCreateAccountActivity owner;

        @Override
        public void onClick(View v) {
            // Without a network the click does nothing; exceptions from either call are caught and
            // printed.
            try {
                if (owner.isNetworkAvailable()) {
                    owner.showTermsDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    CreateAccountClickListener6(NopCreateAccountActivity nopcreateaccountactivity) {
        owner = nopcreateaccountactivity;
    }
}
