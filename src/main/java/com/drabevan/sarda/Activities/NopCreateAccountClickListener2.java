/*
 * Click handler that closes the OTP verification dialog if it is showing, then closes the info
 * dialog. It then opens the password sign-in screen with FLAG_ACTIVITY_CLEAR_TOP and finishes the
 * account creation activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class NopCreateAccountClickListener2 implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.otpVerifyDialog.isShowing()) {
                this.activity.otpVerifyDialog.dismiss();
            }
            this.activity.infoDialog.dismiss();
            Intent intent = new Intent(this.activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // Finishing removes this screen, so back navigation from sign-in does not return to
            // it.
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NopCreateAccountClickListener2(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }
}
