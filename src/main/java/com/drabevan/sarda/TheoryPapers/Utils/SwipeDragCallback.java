/*
 * Lets an ItemTouchHelper reorder list items by dragging in any of four directions and forwards
 * each move to an ItemActionListener; swiping is disabled. Long-press dragging is off, so a drag
 * must be started explicitly with ItemTouchHelper.startDrag.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class SwipeDragCallback extends  ItemTouchHelper.Callback {

    public static boolean ascending = true;

    private ItemActionListener listener;

    public SwipeDragCallback(ItemActionListener listener) {
        this.listener=listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int i) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so the listener must really
        // move the item in the adapter to keep the views consistent.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        // Only drag-state flags are set. Swipe flags are zero, so onSwiped is not reached through
        // this configuration.
        int dragFlags=ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        int swipeFlags=0;
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,dragFlags+
        swipeFlags);
    }
}
