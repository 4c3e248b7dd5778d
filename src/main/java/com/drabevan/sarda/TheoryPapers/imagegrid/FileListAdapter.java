/*
 * RecyclerView adapter that shows a list of File objects with name, formatted date, human-readable
 * size and a fixed icon, and tracks multi-selection by position. Selection lives in a
 * SparseBooleanArray keyed by adapter index; toggleSelection, selectAll and clearSelection change
 * it and request rebinding, and onBindViewHolder paints each row's background from it. Clicks and
 * long clicks go through per-row FileClickListener and FileLongClickListener objects to the
 * FileActionListener set by setFileActionListener.
 */
package com.drabevan.sarda.TheoryPapers.imagegrid;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<File> files = new ArrayList<>();
    FileActionListener fileClickListener;
    private Context context;
    /**
     * Holds only selected positions as keys, so its size is the selection count and its keys are
     * the selected indices in ascending order.
     */
    private SparseBooleanArray selectedItems;
    private SelectionListener selectionListener;
    /**
     * Set by toggleSelection and cleared to -1 when that row is rebound or an item is removed.
     */
    private int activePosition = -1;

    public FileListAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        selectedItems = new SparseBooleanArray();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    /**
     * Neither notifies the RecyclerView nor shifts selection keys, so callers must issue their own
     * notification and handle selected indices past the removed one.
     */
    public void removeItem(int position) {
        files.remove(position);
        resetActivePosition();
    }

    /**
     * Notifies each row individually, so n files produce n change notifications.
     */
    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            selectedItems.put(i, true);
            notifyItemChanged(i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = files.get(position);

        if(holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.nameText.setText(file.getName());
            // A new date formatter is built for each bind using a decoded pattern.
            Date lastModDate = new Date(file.lastModified());
            SimpleDateFormat formatter = new SimpleDateFormat(ApiClientSettings.decodeString(""));
            String dateText = formatter.format(lastModDate);
            fileViewHolder.dateText.setText(dateText);
            String size = formatSize(file.length());
            fileViewHolder.sizeText.setText(size);


            // The click handlers capture this bind-time position, which is refreshed only when the
            // row is rebound.
            fileViewHolder.itemLayout.setOnClickListener(new FileClickListener(this, file, position));
            fileViewHolder.itemLayout.setOnLongClickListener(new FileLongClickListener(this, file, position));


            // Background colour reflects the selection state at bind time.
            updateItemBackground(holder, position);

            fileViewHolder.thumbnailView.setImageResource(R.drawable.ic_iconfinder_24_2133056);

        }
    }

    public void clearSelection() {
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions come out in ascending order because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Deletes the key instead of storing false, so getSelectedCount stays equal to the number of
     * selected rows.
     */
    public void toggleSelection(int position) {
        activePosition = position;
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void resetActivePosition() {
        activePosition = -1;
    }

    /**
     * Whichever colour is applied, a rebind of the active row clears activePosition, so it only
     * marks a toggle not yet drawn.
     */
    private void updateItemBackground(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        if (selectedItems.get(position, false)) {
            fileViewHolder.itemLayout.setBackgroundColor(Color.parseColor(ChooserStrings.decodeString("")));
            if (activePosition == position) {
                resetActivePosition();
            }
        } else {
            fileViewHolder.itemLayout.setBackgroundColor(Color.parseColor(ApiClientSettings.decodeString("")));
            if (activePosition == position) {
                resetActivePosition();
            }
        }
    }

    public void setFileActionListener(FileActionListener fileClickListener) {
        this.fileClickListener = fileClickListener;
    }

    /**
     * Divides by 1024 until the value is below 1024 and uses the number of divisions to pick a
     * unit label: 1536 becomes 1.5 with units[1], and 500 stays 500 with units[0].
     */
    public String formatSize(long size) {
        String [ ] units = {ChooserStrings.decodeString(""), ApiClientSettings.decodeString(""), ChooserStrings.decodeString(""),
                ApiClientSettings.decodeString(""), ChooserStrings.decodeString(""), ApiClientSettings.decodeString(""), ChooserStrings.decodeString(""),
                ApiClientSettings.decodeString(""), ChooserStrings.decodeString("") };
        double sizeVal = (double)(size);
        DecimalFormat dec = new DecimalFormat(ApiClientSettings.decodeString(""));
        int bound = 0;
        // A long is below 1024 to the seventh power, so at most six divisions happen and the index
        // stays within the nine labels.
        while (bound < units.length) {
            if (sizeVal < 1024.0)
                break;
            sizeVal /= 1024.0;
            bound++;

        }

        // Joins the formatted number, a decoded separator and the chosen unit label.
        return dec.format(sizeVal).concat(ChooserStrings.decodeString("") + units[bound]);
    }
}
