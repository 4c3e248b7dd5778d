/*
 * Checks the serial key typed into the main activity's field and, if it passes, submits it and
 * closes the activation dialog. The checks run in a fixed order: authorization, non-empty,
 * required prefix, then exactly 11 characters. Each failure shows a message and stops. Exceptions
 * are printed.
 */
package com.drabevan.sarda.Activities;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.UiStrings;

class SerialKeyClickListener implements View.OnClickListener {

    final MainActivity activity;

    SerialKeyClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            if(!activity.isAuthorized()){
                return;
            }
            // matches("") is true only for an empty string, so this is the emptiness test, and
            // whitespace-only input passes it.
            if(activity.inputField3.getText().toString().matches("")){
                activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                return;
            }
            if(!activity.inputField3.getText().toString().startsWith(UiStrings.decode(""))){
                activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                return;
            }
            // Length counts characters, so any 11-character text with the prefix passes; this
            // check does not test for digits.
            if(activity.inputField3.getText().toString().length()!=11){
                activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                return;
            }
            // The secure-settings ID is fetched only when not yet set and is kept on the activity
            // for later clicks.
            if(activity.advertisingId == null){
                activity.advertisingId = Settings.Secure.getString(activity.getContentResolver(), PrefKeys.decode(""));
            }
            // Authorization is checked again before submitting; if it fails here, nothing is
            // submitted, but the activation dialog is still dismissed below.
            if(activity.isAuthorized()) {
                activity.cancelButton.setVisibility(View.GONE);
                activity.submitSerial(activity.inputField3.getText().toString());
            }
            activity.activationDialog.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
