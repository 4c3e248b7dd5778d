/*
 * View holder for an image grid cell that looks up the image, parent layout and the selector, crop
 * and delete buttons once when the cell is created.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public AppCompatImageButton deleteButton;
        public AppCompatImageButton selectorButton;
        public View parentLayout;
        public AppCompatImageButton cropButton;


        final ImageGridAdapter2 adapter;
        /**
         * The view IDs must exist in the inflated layout; missing ones leave the matching field
         * null.
         */
        public PhotoViewHolder(ImageGridAdapter2 adapter, View v) {
            super(v);
            this.adapter = adapter;
            imageView = (ImageView) v.findViewById(R.id.image);
            parentLayout = v.findViewById(R.id.lyt_parent);
            selectorButton = v.findViewById(R.id.itemSelector);
            cropButton = v.findViewById(R.id.imageCrop);
            deleteButton = v.findViewById(R.id.imageDelete);
        }
    }
