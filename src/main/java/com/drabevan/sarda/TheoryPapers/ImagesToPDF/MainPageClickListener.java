/*
 * Click handler that asks the main activity to start the image-to-PDF flow, passing a value looked
 * up from PreferenceKeys2 by key.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.drabevan.sarda.Models.PreferenceKeys2;

class MainPageClickListener implements View.OnClickListener {

    private final MainActivityPdf mainActivity;

    MainPageClickListener(MainActivityPdf mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.startImageToPdf(PreferenceKeys2.getString(""));
    }
}
