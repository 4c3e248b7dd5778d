/*
 * Validates the serial key typed into MyAccountPage's dialog and submits it if it passes. The
 * checks run in order: empty field, then required prefix, then an exact length of 11 characters.
 * Each failure shows its own message and leaves the dialog open. On success, userToken comes from
 * preferences, falling back to a Settings.Secure value. The passed button is then hidden,
 * submitSerialKey is called and the serial key dialog is dismissed.
 */
package com.drabevan.sarda.Activities;

import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.media.AesCrypto;

/**
 * Validates serial key and reset UI elements.
 */
class SerialKeyClickListener2 implements android.view.View.OnClickListener {

    final MyAccountPage myAccountPage;
    final Button button;

    SerialKeyClickListener2(MyAccountPage myAccountPage, Button button) {
        this.myAccountPage = myAccountPage;
        this.button = button;
    }

    /**
     * Checks that the serial key is entered, has the expected prefix and is 11 characters long,
     * then submits it.
     */
    @Override
    public void onClick(View v) {
        try {
            // With no network the click does nothing, and no message is shown.
            if (myAccountPage.isNetworkAvailable()) {
                // matches("") is true only for an empty string, so a key made of spaces passes
                // this check.
                if (myAccountPage.serialKeyField.getText().toString().matches("")) {
                    myAccountPage.showMessageDialog(myAccountPage.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                } else if (!myAccountPage.serialKeyField.getText().toString().startsWith(StatsSummary.decode(""))) {
                    myAccountPage.showMessageDialog(myAccountPage.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                } else if (myAccountPage.serialKeyField.getText().toString().length() != 11) {
                    myAccountPage.showMessageDialog(myAccountPage.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                } else {
                    myAccountPage.userToken = myAccountPage.preferences.getString(AesCrypto.decode(""), null);
                    if (myAccountPage.userToken == null) {
                        myAccountPage.userToken = Settings.Secure.getString(myAccountPage.getContentResolver(), StatsSummary.decode(""));
                    }
                    // The network is checked again; if it was lost in between, the dialog still
                    // closes without a submission.
                    if (myAccountPage.isNetworkAvailable()) {
                        // The button is hidden before submitting so it cannot start a second
                        // submission.
                        button.setVisibility(View.GONE);
                        myAccountPage.submitSerialKey();
                    }
                    myAccountPage.serialKeyDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
