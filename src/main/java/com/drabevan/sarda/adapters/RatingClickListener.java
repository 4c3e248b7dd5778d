/*
 * Click listener for a rating dialog. It stores the RatingBar's current rating as a string in the
 * adapter's ratingValue, submits it only when isRatingValid approves, and then dismisses the
 * dialog.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class RatingClickListener implements View.OnClickListener {
    final ContentListAdapter owner;

    RatingClickListener(ContentListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.ratingValue = String.valueOf(owner.ratingBar.getRating());
            if (owner.isRatingValid()) {
                owner.submitRating();
            }
            owner.ratingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
