/*
 * Submits the chosen rating. It stores the rating bar value as text on the adapter, sends it only
 * when a network is available, and then dismisses the adapter's dialog whether or not it was sent.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class RatingSubmitListener implements View.OnClickListener {

    final ContentAdapter owner;

    RatingSubmitListener(ContentAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        try {
            // getRating returns a float, so four stars becomes the text "4.0".
            owner.ratingText = String.valueOf(owner.ratingBar.getRating());

            if (owner.isNetworkAvailable()) {
                owner.sendRating();
            }

            owner.deleteDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
