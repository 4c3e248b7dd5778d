/*
 * Handles a long press on a grid cell by passing the view, the item and its current position to
 * the adapter's item click listener.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GridLongClickListener implements View.OnLongClickListener {
    final ImageGridAdapter2 adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    GridLongClickListener(ImageGridAdapter2 adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;

        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position is read from the holder at press time, so it is correct even after moves.
        // NO_POSITION means the holder has no valid position, and then the press is left
        // unconsumed.
        if (adapter.clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.clickListener.onItemLongClick(v, adapter.items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            return true;
        }

        return false;
    }


}
