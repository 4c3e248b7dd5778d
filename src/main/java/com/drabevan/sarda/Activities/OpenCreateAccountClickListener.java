/*
 * Click handler on SignInActivityNopCommerceOTP that opens NopCreateAccountActivity and finishes
 * the current activity, so pressing back from account creation does not return to this screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class OpenCreateAccountClickListener implements View.OnClickListener
{
    final SignInActivityNopCommerceOTP owner;

    @Override
    public void onClick(View v)
    {
        Intent dashboard_intent = new Intent(owner.getApplicationContext(), NopCreateAccountActivity.class);
        dashboard_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(dashboard_intent);
        owner.finish();
    }

    OpenCreateAccountClickListener(SignInActivityNopCommerceOTP activity)
    {
        owner = activity;
    }
}
