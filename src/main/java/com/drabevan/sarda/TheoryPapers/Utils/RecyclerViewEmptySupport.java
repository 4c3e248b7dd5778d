/*
 * A RecyclerView that swaps visibility with a separate empty-state view based on the adapter's
 * item count. setAdapter registers an observer that re-checks after full changes, inserts and
 * removals. setEmptyView does not re-check by itself, so an empty view set after the adapter stays
 * as it is until the next change or an explicit updateEmptyState call.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * shows empty view for zero item in recyclerview
 *
 */

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer goes on the new adapter and fires once at once, so the initial state is
        // correct without waiting for a change.
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            dataObserver.onChanged();
        }
    }

    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Moves and in-place range changes are not handled, since they leave the item count
            // unchanged.
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    /**
     * Does nothing until both an adapter and an empty view exist. Zero items shows the empty view
     * and makes the list GONE, and otherwise the reverse.
     */
    public void updateEmptyState() {
        Adapter adapter = getAdapter();
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }
    }
}
