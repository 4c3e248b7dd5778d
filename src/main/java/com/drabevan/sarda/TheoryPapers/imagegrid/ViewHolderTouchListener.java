/*
 * Touch handler for an image grid cell that asks ImageGridAdapter2's selectionListener to begin
 * dragging this holder when a finger first goes down.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

class ViewHolderTouchListener implements View.OnTouchListener {
        final ImageGridAdapter2 outer;
        final RecyclerView.ViewHolder holder;

        ViewHolderTouchListener(ImageGridAdapter2 outer, RecyclerView.ViewHolder holder) {
            this.outer = outer;
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the masked ACTION_DOWN triggers the drag, so moves, releases and extra pointers
            // are ignored.
            if (MotionEventCompat.getActionMasked(event) ==
                    MotionEvent.ACTION_DOWN) {
                if (outer.selectionListener != null) {
                    outer.selectionListener.onStartDrag(holder);
                }
            }
            // Returning false leaves the touch unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    }
