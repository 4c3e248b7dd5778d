/*
 * Click handler that rotates the tapped view and sets ImageToPDF.expanded to the value
 * animateRotation returns. It then shows the add-files button when expanded and hides it at once
 * when collapsed.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

class ToggleSelectionClickListener implements View.OnClickListener {

    private final ImageToPDF imageToPdf;

    ToggleSelectionClickListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View view) {
        imageToPdf.expanded = ViewAnimUtils.animateRotation(view, !imageToPdf.expanded);
        if (imageToPdf.expanded) {
            ViewAnimUtils.animateShow(imageToPdf.addFilesFab);
        } else {
            ViewAnimUtils.hideImmediately(imageToPdf.addFilesFab);
        }
    }
}
