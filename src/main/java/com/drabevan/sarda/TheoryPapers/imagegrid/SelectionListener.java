/*
 * Single-method callback that receives a selection count as an int.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

public interface SelectionListener {
    void onSelectionChanged(int count);
}
