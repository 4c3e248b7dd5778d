/*
 * Grid item handler. A tap always toggles the item's selection. A long press also toggles while
 * any item is checked; with nothing checked, it opens the image cropper on that item's URI.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItemClickListener;
import com.theartofdev.edmodo.cropper.CropImage;

class ImageToPdfSelectionListener implements FileItemClickListener {

    private final ImageToPDF imageToPdf;

    ImageToPdfSelectionListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onItemClick(View view, FileItem item, int position) {
        imageToPdf.toggleSelection(position);
    }

    @Override
    public void onItemLongClick(View view, FileItem item, int position) {
        if (imageToPdf.imageAdapter.getCheckedCount() > 0) {
            imageToPdf.toggleSelection(position);
        } else {
            // The position is recorded before the cropper starts because the crop result comes
            // back to the activity later, through its activity-result callback, not through this
            // handler.
            imageToPdf.selectedIndex = position;
            CropImage.activity(imageToPdf.imageAdapter.getItem(position).getUri()).start(imageToPdf.activity);
        }
    }
}
