/*
 * Keeps NopCreateAccountActivity.countryCode in step with the CountryCodePicker: each selection
 * rebuilds it as a fixed prefix from CountryCodeKeys.decode followed by the picker's selected
 * code.
 */
package com.drabevan.sarda.Activities;

import com.hbb20.CountryCodePicker;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;

class CountryCodeChangeListener implements CountryCodePicker.OnCountryChangeListener
{
    final NopCreateAccountActivity owner;

    @Override
    public void onCountrySelected()
    {
        String code_number = CountryCodeKeys.decode("");
        code_number += owner.countryCodePicker.getSelectedCountryCode();
        // The field is replaced, not appended to, so only the latest selection is kept.
        owner.countryCode = code_number;
    }

    CountryCodeChangeListener(NopCreateAccountActivity activity)
    {
        owner = activity;
    }
}
