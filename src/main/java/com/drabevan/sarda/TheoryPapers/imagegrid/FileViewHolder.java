/*
 * View holder for FileListAdapter rows that looks up the icon, name, date, size and container
 * views once so binding can set them without further searches.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.R;

public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public TextView dateText;

        public TextView sizeText;

        public View itemLayout;

        public ImageView thumbnailView;

        final FileListAdapter adapter;

        /**
         * The adapter reference is kept alongside the views; the view IDs must exist in the
         * inflated item layout or the fields stay null.
         */
        public FileViewHolder(FileListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            thumbnailView = itemView.findViewById(R.id.fileImageView);
            nameText = itemView.findViewById(R.id.fileItemTextview);
            dateText = itemView.findViewById(R.id.dateItemTimeTextView);
            sizeText = itemView.findViewById(R.id.sizeItemTimeTextView);
            itemLayout = itemView.findViewById(R.id.listItemLinearLayout);
        }
    }
