/*
 * Sends the user from the account-creation screen to the password sign-in screen and closes the
 * current screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class CreateAccountSignInListener implements View.OnClickListener {
    final NopCreateAccountActivity owner;

    CreateAccountSignInListener(NopCreateAccountActivity newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getApplicationContext(), SignInActivityNopCommercePassword.class);
        // CLEAR_TOP removes activities stacked above an existing sign-in instance, and finish()
        // keeps Back from returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }
}
