/*
 * Toggles a module row's expanded state. It flips the item's enabled flag and reports the version
 * and subtitle of the item at index i to the adapter's listener. It then refreshes the row at the
 * holder's current position, so onBindViewHolder redraws it expanded or collapsed.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

import com.drabevan.sarda.Models.ModuleItem;

class ExpandToggleClickListener implements View.OnClickListener {
    final ModuleItem item;
    final int i;
    final ModuleAdapter discussionAdapter;
    final ItemViewHolder discussionViewHolder;

    ExpandToggleClickListener(ModuleAdapter adapter, ModuleItem item, int position, ItemViewHolder viewHolder) {
        this.discussionAdapter = adapter;
        this.item = item;
        this.i = position;
        this.discussionViewHolder = viewHolder;
    }

    public void onClick(View view) {
        boolean z2 = item.isEnabled();
        item.setEnabled(!z2);
        discussionAdapter.listener.onItemToggled(discussionAdapter.items.get(i).getVersion(), discussionAdapter.items.get(i).getSubtitle());

        discussionAdapter.notifyItemChanged(discussionViewHolder.getAdapterPosition());
    }
}
