/*
 * Click handler that passes every tap on its view to the owning ChangePasswordActivity's
 * submitPasswordChange. It holds no state of its own.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity owner;

    UpdatePasswordClickListener(ChangePasswordActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.submitPasswordChange();
    }
}
