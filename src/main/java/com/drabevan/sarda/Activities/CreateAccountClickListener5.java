package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class CreateAccountClickListener5 implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    CreateAccountClickListener5(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);

        // Clear activities above the target from the back stack
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Starting create account activity
        activity.startActivity(i);

        activity.finish();
    }

}
