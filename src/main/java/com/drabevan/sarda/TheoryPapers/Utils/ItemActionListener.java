/*
 * Callback for dragging a list item between adapter positions and for removing a swiped item,
 * driven by SwipeDragCallback.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

public interface ItemActionListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onItemSwiped(int position);
}
