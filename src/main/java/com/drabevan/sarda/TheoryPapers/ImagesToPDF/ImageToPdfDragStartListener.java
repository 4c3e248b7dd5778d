/*
 * Drag-start callback for the image grid that starts a drag through the screen's itemTouchHelper,
 * but only while no action mode is open.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.TheoryPapers.imagegrid.ViewHolderCallback;

class ImageToPdfDragStartListener implements ViewHolderCallback {
    final ImageToPDF imageToPdf;

    ImageToPdfDragStartListener(ImageToPDF imageToPDF) {
        this.imageToPdf = imageToPDF;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // A non-null actionMode means a contextual mode is active, so drag requests are ignored
        // until actionMode is null again.
        if (this.imageToPdf.actionMode == null) {
            this.imageToPdf.itemTouchHelper.startDrag(viewHolder);
        }
    }
}
