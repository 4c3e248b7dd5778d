/*
 * Runs a RecyclerView grid of file thumbnails with checkable cells, reordering and per-cell action
 * buttons. onCreateViewHolder inflates item_grid_image into a PhotoViewHolder. onBindViewHolder
 * loads the thumbnail with Glide, attaches click, long-click, touch, crop and delete listeners
 * that call back into this adapter, and tints the cell from checkedItems. toggleSelection,
 * selectAll and clearSelection change checkedItems, which is keyed by adapter position, and then
 * ask for a rebind so the tint follows. onItemMoved, from ItemActionListener, reorders items in
 * place.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.ItemActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener {


    /**
     * The constructor replaces this empty list with the caller's list object, so later changes
     * made through this field act on that same list.
     */
    public ArrayList<FileItem> items = new ArrayList<>();
    FileItemClickListener clickListener;
    Context context;
    /**
     * Keys are checked positions and every stored value is true. Unchecking deletes the key rather
     * than storing false, so size() is the number of checked cells.
     */
    SparseBooleanArray checkedItems;
    /**
     * Holds the position last toggled, or -1 for none. It is reset when that position is rebound
     * or when any item is removed.
     */
    private int selectedPosition = -1;
    ViewHolderCallback selectionListener = null;

    public ImageGridAdapter2(Context context, ArrayList<FileItem> data) {
        this.items = data;
        this.context = context;
        checkedItems = new SparseBooleanArray();
    }

    public static void loadThumbnail(Context context, ImageView imageView, Uri keyUri) {
        try {
            // Disk caching is turned off. Any exception while starting the load is swallowed, so a
            // failed thumbnail does not abort the bind.
            Glide.with(context).load(keyUri).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail().into(imageView);
        } catch (Exception ignored) {
        }
    }

    // allows clicks events to be caught
    public void setClickListener(FileItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            loadThumbnail(context, photoViewHolder.imageView, items.get(position).getUri());
            // Listeners are rebuilt on every bind and replace those left on a recycled view. Those
            // given the holder can read its live position when fired.
            photoViewHolder.parentLayout.setOnClickListener(new ItemButtonClickListener(this, position, holder));
            photoViewHolder.parentLayout.setOnLongClickListener(new GridLongClickListener(this, position, holder));
            photoViewHolder.selectorButton.setOnTouchListener(new ViewHolderTouchListener(this, holder));
            photoViewHolder.cropButton.setOnClickListener(new ImageClickListener(this, position, holder));
            photoViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
            // This runs on every bind, so a recycled view loses any tint left from the cell it
            // showed before.
            updateCheckState(photoViewHolder, position);

        }
    }

    public FileItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // shift the item one step at a time so the other items keep their order
        if (fromPosition < toPosition) {
            // Example: moving 1 to 3 on [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B].
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // One move notification matches the net effect of all the swaps in the loop.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Tints the image with colorAccent when the position is checked and clears the filter
     * otherwise. In both branches, binding the last toggled position resets selectedPosition.
     */
    private void updateCheckState(PhotoViewHolder photoViewHolder, int position) {
        if (checkedItems.get(position, false)) {
            photoViewHolder.imageView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            if (selectedPosition == position) {
                resetSelectedPosition();
            }
        } else {
            photoViewHolder.imageView.setColorFilter(null);
            if (selectedPosition == position) {
                resetSelectedPosition();
            }
        }


    }

    @Override
    public void onItemSwiped(int position) {

    }

    /**
     * Sets selectedPosition, then flips the check. The notifyItemChanged call leads to a rebind,
     * where updateCheckState applies the tint and resets selectedPosition to -1.
     */
    public void toggleSelection(int position) {

        selectedPosition = position;
        if (checkedItems.get(position, false)) {
            checkedItems.delete(position);


        } else {
            checkedItems.put(position, true);

        }
        notifyItemChanged(position);

    }

    public void clearSelection() {
        checkedItems.clear();
        // Every cell is rebound because any of them may still carry a tint.
        notifyDataSetChanged();
    }

    /**
     * Checks positions 0 to size-1 and notifies each one so its tint appears. An empty list
     * changes nothing.
     */
    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            checkedItems.put(i, true);
            notifyItemChanged(i);

        }

    }

    /**
     * Returns positions in ascending order, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> items = new ArrayList<>(checkedItems.size());
        for (int i = 0; i < checkedItems.size(); i++) {
            items.add(checkedItems.keyAt(i));
        }

        return items;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new PhotoViewHolder(this, view);
    }

    /**
     * Removes the item and clears selectedPosition. This method sends no adapter notification of
     * its own.
     */
    public void removeItem(int position) {
        items.remove(position);
        resetSelectedPosition();
    }

    private void resetSelectedPosition() {
        selectedPosition = -1;
    }


    public void setSelectionListener(ViewHolderCallback selectionListener) {
        this.selectionListener = selectionListener;
    }


    public void updateSelectionState() {
        // Rebinds every cell so each re-reads its checked state.
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return checkedItems.size();
    }
}
