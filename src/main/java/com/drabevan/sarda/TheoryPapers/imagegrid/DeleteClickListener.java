/*
 * Click handler for an image grid row's delete control that removes that row's item from
 * ImageGridAdapter2 and animates the change. It reads the holder's live adapter position at click
 * time rather than a value captured when the row was bound, so it stays correct after earlier rows
 * move.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DeleteClickListener implements View.OnClickListener {

        final ImageGridAdapter2 adapter;
        final RecyclerView.ViewHolder holder;

        DeleteClickListener(ImageGridAdapter2 adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Read the position once: after notifyItemRemoved the holder no longer has one
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return; // already being removed
            // The item must leave the list before notifying, because RecyclerView queries the
            // adapter's count while animating the removal.
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            // Marks every row from the removed index onward as changed so they are rebound with
            // their shifted positions.
            adapter.notifyItemRangeChanged(position, adapter.items.size());
        }
    }
