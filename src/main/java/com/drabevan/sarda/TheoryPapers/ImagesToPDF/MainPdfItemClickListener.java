/*
 * File list callbacks: a tap always passes the position to updateSelection, while a long press
 * does so only when items are already selected and otherwise opens that file's options.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileActionListener;

import java.io.File;

class MainPdfItemClickListener implements FileActionListener {
    final MainActivityPdf activity;

    @Override
    public void onFileClick(View view, File file, int i) {
        this.activity.updateSelection(i);
    }

    @Override
    public void onFileLongClick(View view, File file, int i) {
        // With zero selected items a long press calls showFileOptions(file); with one or more it
        // passes position i to updateSelection.
        if (this.activity.fileAdapter.getSelectedCount() > 0) {
            this.activity.updateSelection(i);
        } else {
            this.activity.showFileOptions(file);
        }
    }

    MainPdfItemClickListener(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }
}
