/*
 * A row holder for ModuleAdapter. It looks up each row's views once in the constructor and exposes
 * them as public fields for the adapter to bind: title and short-description text, an arrow image,
 * an expandable section with a nested RecyclerView, an outer layout and a view below them.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    final ModuleAdapter adapter;
    public TextView itemTextView, shortDescription;
    public RelativeLayout expandableLayout;
    public ImageView arrowImage;
    public LinearLayout linearLayout;
    public RecyclerView childRecycler;
    public View belowView;

    /**
     * Each ID must exist in the inflated row layout; otherwise findViewById returns null and that
     * field stays null.
     */
    public ItemViewHolder(ModuleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        linearLayout = itemView.findViewById(R.id.linear_layout);
        expandableLayout = itemView.findViewById(R.id.expandable_layout);
        itemTextView = itemView.findViewById(R.id.itemTv);
        arrowImage = itemView.findViewById(R.id.arro_imageview);
        childRecycler = itemView.findViewById(R.id.child_rv);
        shortDescription = itemView.findViewById(R.id.shorts_desc);
        belowView=itemView.findViewById(R.id.below11);
    }
}
