/*
 * Handles the apply-coupon button in MainActivity. It checks the session, asks for a code if the
 * field is empty, and otherwise hides the button, runs the coupon statement and closes the coupon
 * dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

class CouponClickListener implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View v) {
        try {
            if (this.activity.isSessionValid()) {
                // matches("") is true only for an empty field, so a field holding just spaces
                // passes this check.
                if (this.activity.couponCodeEditText.getText().toString().matches("")) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.activate_serial_key_dialog_Enter_Coupon_Code));
                    return;
                }
                if (this.activity.isSessionValid()) {
                    this.activity.applyCouponButton.setVisibility(View.GONE);
                    this.activity.runStatement();
                }
                // When the field is not empty the dialog closes here even if the second session
                // check fails; an empty field returns earlier and leaves it open.
                this.activity.couponDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CouponClickListener(MainActivity activity2) {
        this.activity = activity2;
    }
}
