/*
 * Switches the forgot-password form between mobile and email input when a radio button is chosen,
 * so only the chosen field is visible.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.RadioGroup;

import com.drabevan.sarda.R;

class ForgotPasswordRadioListener implements RadioGroup.OnCheckedChangeListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordRadioListener(ForgotPasswordActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than these two radio buttons leaves both fields as they are.
        switch (checkedId) {
            case R.id.radioButton1_Mobile:
                this.activity.emailEditText.setVisibility(View.GONE);
                this.activity.mobileEditText.setVisibility(View.VISIBLE);
                return;
            case R.id.radioButton2_Email:
                this.activity.mobileEditText.setVisibility(View.GONE);
                this.activity.emailEditText.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
