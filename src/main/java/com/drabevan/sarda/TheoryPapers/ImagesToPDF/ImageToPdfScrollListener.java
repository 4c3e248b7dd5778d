/*
 * Scroll listener that hides the screen's floating button container when the list scrolls down and
 * shows it again when the list scrolls up.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

class ImageToPdfScrollListener extends RecyclerView.OnScrollListener {
    final ImageToPDF imageToPdf;

    ImageToPdfScrollListener(ImageToPDF imageToPDF) {
        this.imageToPdf = imageToPDF;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // i2 is the vertical scroll delta, so i2 = 12 hides the buttons, i2 = -8 shows them, and 0
        // leaves them as they are.
        if (i2 > 0) {
            LinearLayout linearLayout = this.imageToPdf.floatButtonParent;
            // 0 is View.VISIBLE; the check skips a setVisibility call when nothing would change,
            // and the return skips the upward-scroll check.
            if (linearLayout.getVisibility() == 0) {
                this.imageToPdf.floatButtonParent.setVisibility(View.GONE);
                return;
            }
        }
        if (i2 < 0) {
            LinearLayout linearLayout2 = this.imageToPdf.floatButtonParent;
            if (linearLayout2.getVisibility() != 0) {
                this.imageToPdf.floatButtonParent.setVisibility(View.VISIBLE);
            }
        }
    }
}
