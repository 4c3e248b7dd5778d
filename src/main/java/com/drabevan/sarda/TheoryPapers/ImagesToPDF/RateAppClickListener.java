/*
 * Click handler that starts the image-to-PDF flow in the main activity, passing an argument
 * fetched from RatingDao by key.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.drabevan.sarda.Models.RatingDao;

class RateAppClickListener implements View.OnClickListener {

    private final MainActivityPdf mainActivity;

    RateAppClickListener(MainActivityPdf mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.startImageToPdf(RatingDao.getString(""));
    }
}
