/*
 * Click handler on the account page that marks the English button as the selected one. It gives
 * that button the changed-colour rounded background, sets the owner's isSyncing flag and clears
 * isProcessing, then resets the Gujarati button to the plain rounded background.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Color;
import android.view.View;

import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;

class AccountButtonClickListener implements View.OnClickListener {
        final MyAccountPage owner;

        @Override
        public void onClick(View v) {
            // Any exception, such as Color.parseColor rejecting a colour string, is caught and
            // printed, and the styling steps after it are skipped.
            try {
                owner.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
                String text = "";
                owner.englishButton.setTextColor(Color.parseColor(PreferenceKeys.decodeKey(text)));
                owner.isSyncing = true;
                owner.isProcessing = false;
                owner.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
                owner.gujaratiButton.setTextColor(Color.parseColor(RequestSigner.decodeText("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    AccountButtonClickListener(MyAccountPage myaccountpage) {
        owner = myaccountpage;
    }
}
