/*
 * Main-screen action button: looks up two status values for the saved record id and opens either
 * the serial-key dialog or the verification dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.ConfigModel;

class MainActivityActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainActivityActionClickListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        try {
            // If no id is saved, 0 is used and the repository is queried with id 0.
            long savedId = this.activity.prefs.getLong(ConfigModel.getKey(""), 0);
            int status = this.activity.repository.getStatusById(savedId);
            int secondStatus = this.activity.repository.getIntById(savedId);
            // Either status equal to 1 leads to the serial-key path, which also needs a valid
            // session. Any other pair, for example 0 and 2, opens verification.
            if (status == 1 || secondStatus == 1) {
                if (this.activity.isSessionValid()) {
                    this.activity.showSerialKeyDialog();
                }
            } else {
                this.activity.showVerificationDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
