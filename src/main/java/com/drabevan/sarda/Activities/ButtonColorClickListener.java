/*
 * Restyles two buttons on the held MainActivity as a toggle pair when clicked. changeButton gets
 * the highlighted background and cancelButton2 the plain one. The isRefreshing and isSyncing flags
 * are set to match that choice.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Color;
import android.view.View;

import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;

/**
 * Changes the color of selected button.
 */
class ButtonColorClickListener implements android.view.View.OnClickListener {

    final MainActivity mainActivity;

    ButtonColorClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Highlights the change button, resets the other button and updates the flags.
     */
    @Override
    public void onClick(View v) {
        // Color.parseColor throws IllegalArgumentException on an unparsable string, and the catch
        // only logs it, so every later step in this block is skipped.
        try {
            mainActivity.changeButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            mainActivity.changeButton.setTextColor(Color.parseColor(RioLiveSettings.decode("")));
            // The flags are set after changeButton is styled, so a color failure above leaves both
            // flags unchanged.
            mainActivity.isRefreshing = true;
            mainActivity.isSyncing = false;
            mainActivity.cancelButton2.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            mainActivity.cancelButton2.setTextColor(Color.parseColor(AesCrypto.decode("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
