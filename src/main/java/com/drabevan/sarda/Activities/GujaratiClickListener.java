/*
 * Restyles the two language buttons so that Gujarati looks selected and English does not, and sets
 * the account page's isSyncing to false and isProcessing to true. All of this is in one try, in
 * this order. If parseColor rejects the first colour string, the flags and the English button are
 * left as they were.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Color;
import android.view.View;

import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.R;

// The language dialog's Gujarati choice: the mirror of AccountButtonClickListener's English choice.
class GujaratiClickListener implements View.OnClickListener {
    final MyAccountPage owner;

    GujaratiClickListener(MyAccountPage myAccountPage) {
        owner = myAccountPage;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            owner.gujaratiButton.setTextColor(Color.parseColor(PreferenceKeys.decodeKey("")));
            owner.isSyncing = false;
            owner.isProcessing = true;
            owner.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            owner.englishButton.setTextColor(Color.parseColor(RequestSigner.decodeText("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
