package com.drabevan.sarda.Activities;

import com.hbb20.CountryCodePicker;

// The OTP sign-in screen's country picker listener: the screen keeps no country code of its own
// (the number is read from the phone field), so a new choice needs no further work.
class ContentController implements CountryCodePicker.OnCountryChangeListener {
    final SignInActivityNopCommerceOTP activity;

    ContentController(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected() {
    }
}
