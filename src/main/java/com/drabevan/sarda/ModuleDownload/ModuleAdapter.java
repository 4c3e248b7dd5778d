/*
 * RecyclerView adapter for module rows, each with a collapsible section holding a nested list.
 * Binding a row sets its provider and subtitle text and uses the item's enabled flag to show or
 * hide the expandable parts. It also gives the nested RecyclerView a new ContentAdapter over the
 * activity's shared data. Tapping a row goes through ExpandToggleClickListener, which flips the
 * flag and calls notifyItemChanged, so this bind runs again.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Models.ModuleItem;
import com.drabevan.sarda.R;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public List<ModuleItem> items;
    final ContentListActivity1 activity;
    ResultListener listener;

    public ModuleAdapter(ContentListActivity1 activity, List<ModuleItem> items, ResultListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_module_adapter_layout, parent, false);
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ModuleItem item = items.get(position);

        // Provider text is set only when it is non-null, non-empty and not the literal "null";
        // otherwise a recycled view keeps the text it had before.
        if (item.getProvider() != null) {
            if (!item.getProvider().isEmpty() && !item.getProvider().matches("null")) {
                holder.shortDescription.setText(item.getProvider());
            }
        }
        holder.itemTextView.setText(item.getSubtitle());

        boolean z2 = item.isEnabled();

        holder.expandableLayout.setVisibility(z2 ? View.VISIBLE : View.GONE);

        if (z2) {
            holder.arrowImage.setImageResource(R.drawable.baseline_expand_less_24);
            holder.adapter.setVisibility(View.VISIBLE);
        } else {
            holder.arrowImage.setImageResource(R.drawable.baseline_expand_more_24);
            holder.adapter.setVisibility(View.GONE);
        }

        // Every bind creates a fresh ContentAdapter over the same activity.data list and stores it
        // in activity.discussionAdapter. That field therefore points at the adapter of the most
        // recently bound row.
        activity.discussionAdapter = new ContentAdapter(activity, activity.data, holder.childRecycler);
        holder.childRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.childRecycler.setHasFixedSize(true);
        holder.childRecycler.setAdapter(activity.discussionAdapter);

        // The listener captures position at bind time for the data it reports, while its refresh
        // uses the holder's current position.
        holder.linearLayout.setOnClickListener(new ExpandToggleClickListener(this, item, position, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
