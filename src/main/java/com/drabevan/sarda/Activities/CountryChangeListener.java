/*
 * Keeps CreateAccountActivity's countryCode field in step with the phone country picker: each time
 * a country is chosen, the picker's numeric dialing code is copied into that field.
 */
package com.drabevan.sarda.Activities;

import com.hbb20.CountryCodePicker;

// إجراءات منتقي البلد (الهاتف)
class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    final CreateAccountActivity activity;

    CountryChangeListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected() {
        activity.countryCode = activity.countryCodePicker.getSelectedCountryCodeAsInt();
    }
}
