package com.drabevan.sarda.Activities;

import android.widget.RadioGroup;

import com.drabevan.sarda.R;

class ForgotPasswordRadioListener implements RadioGroup.OnCheckedChangeListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordRadioListener(ForgotPasswordActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton1_Mobile:
                this.activity.emailEditText.setVisibility(8);
                this.activity.mobileEditText.setVisibility(0);
                return;
            case R.id.radioButton2_Email:
                this.activity.mobileEditText.setVisibility(8);
                this.activity.emailEditText.setVisibility(0);
                return;
            default:
                return;
        }
    }
}
