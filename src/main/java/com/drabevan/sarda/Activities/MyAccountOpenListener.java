/*
 * Click handler on the account page with two routes. When a stored long preference is nonzero, it
 * saves the web view's current URL and returns to MainActivity. Otherwise, if the network is
 * available, it sets pendingAction to 1 and requests a token. With a zero value and no network,
 * the click does nothing.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.media.PaddedCipher;

class MyAccountOpenListener implements View.OnClickListener {
    final MyAccountPage myAccountPage;

    MyAccountOpenListener(MyAccountPage myAccountPage) {
        this.myAccountPage = myAccountPage;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing key reads as 0, which sends the click down the token path.
            if (this.myAccountPage.preferences.getLong(RawDataKeys.decode(""), 0) != 0) {
                myAccountPage.prefsEditor.putString(PaddedCipher.decode(""), this.myAccountPage.webView.getUrl());
                // apply() writes in the background, so the activity switch below does not wait for
                // the disk write.
                myAccountPage.prefsEditor.apply();
                Intent intent = new Intent(this.myAccountPage.getApplicationContext(), MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task and drops the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.myAccountPage.startActivity(intent);
                return;
            }
            if (myAccountPage.isNetworkAvailable()) {
                // pendingAction is set before generateToken is called, so the value is already in
                // place when that call runs.
                this.myAccountPage.pendingAction = 1;
                this.myAccountPage.generateToken();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
