/*
 * Click handler for a button in an image grid cell that passes the cell's FileItem to the
 * adapter's FileItemClickListener via onItemLongClick. Like ImageClickListener, it uses the
 * holder's live adapter position rather than the stored position field.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemButtonClickListener implements View.OnClickListener {

        final RecyclerView.ViewHolder holder;
        final ImageGridAdapter2 outer;
        final int position;

        ItemButtonClickListener(ImageGridAdapter2 outer, int position, RecyclerView.ViewHolder holder) {
            this.outer = outer;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Skips the callback while the row has no adapter position, which avoids indexing the
            // item list with -1.
            if(outer.clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                outer.clickListener.onItemLongClick(v, outer.items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        }
    }
