/*
 * Holds the two text views of one list row and reports taps on the row's layout to a listener kept
 * statically on ModuleAdapter2. On a click, it reads the item at the holder's current adapter
 * position from that adapter's static item list. It then passes the item's category id and media
 * title to the listener's onResult.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.R;

public class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView itemText,descText;
    LinearLayout linearLayout;
    public ListItemViewHolder(View itemView) {
        super(itemView);

        itemText = itemView.findViewById(R.id.itemTv);
        descText = itemView.findViewById(R.id.shorts_desc);
        linearLayout = itemView.findViewById(R.id.linear_layout);
        linearLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        ModuleAdapter2.listener.onResult(ModuleAdapter2.items.get(getAdapterPosition()).getCategoryId(), ModuleAdapter2.items.get(getAdapterPosition()).getMediaTitle());
    }
}
