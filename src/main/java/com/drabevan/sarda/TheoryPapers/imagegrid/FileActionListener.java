/*
 * Callback for click and long-click on a File row, given the view, file and adapter position.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

import java.io.File;

public interface FileActionListener {
    void onFileClick(View view, File file, int position);
    void onFileLongClick(View view, File file, int position);
}
