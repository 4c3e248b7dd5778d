/*
 * Restyles two buttons on click to mark the sync choice: cancelButton2 gets the changed skyblue
 * drawable and changeButton the plain one. In between, the activity flags are set so that
 * isSyncing is true and isRefreshing is false.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Color;
import android.view.View;

import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.R;

class ButtonStyleClickListener implements View.OnClickListener {
        final MainActivity activity;

        @Override
        public void onClick(View v) {
            try {
                activity.cancelButton2.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
                activity.cancelButton2.setTextColor(Color.parseColor(ContactCard.decode("")));
                // If parsing the first color throws, the catch skips both flag updates and the
                // second button's styling, so the flags and the look can disagree.
                activity.isSyncing = true;
                activity.isRefreshing = false;
                activity.changeButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
                activity.changeButton.setTextColor(Color.parseColor(DisplayServiceStrings.decode("")));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ButtonStyleClickListener(MainActivity activity) {
            this.activity = activity;
        }
    }
