/*
 * Click listener for a toggle view that rotates the tapped view and shows or hides a second
 * floating action button to match the new state.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

class MainPdfFabToggleListener implements View.OnClickListener {
    final FloatingActionButton fab;
    final MainActivityPdf activity;

    @Override
    public void onClick(View view) {
        // The negated checkedFlag is passed to animateRotation and its return value is stored
        // back, so the activity field and the fab visibility stay in step.
        this.activity.checkedFlag = ViewAnimUtils.animateRotation(view, !this.activity.checkedFlag);
        if (this.activity.checkedFlag) {
            ViewAnimUtils.animateShow(this.fab);
        } else {
            // Showing the fab is animated, while hiding it happens at once.
            ViewAnimUtils.hideImmediately(this.fab);
        }
    }

    MainPdfFabToggleListener(MainActivityPdf mainActivityPdf, FloatingActionButton floatingActionButton) {
        this.activity = mainActivityPdf;
        this.fab = floatingActionButton;
    }
}
