/*
 * Single-method callback asked to begin dragging the given RecyclerView view holder.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
