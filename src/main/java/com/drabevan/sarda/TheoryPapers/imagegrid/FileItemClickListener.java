/*
 * Callback for click and long-click on a FileItem in the grid, with its view and position.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

public interface FileItemClickListener {
    void onItemClick(View view, FileItem imageItem, int position);
    void onItemLongClick(View view, FileItem imageItem, int position);
}
