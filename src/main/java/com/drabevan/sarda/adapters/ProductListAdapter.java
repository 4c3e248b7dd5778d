/*
 * Shows the subtitle of each ContentEntry in a row's title view, one row per entry in the list
 * given to the constructor. A static layout inflater, fetched from the activity in the
 * constructor, builds a row only when the list supplies no view to reuse.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.R;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
    private static LayoutInflater inflater;
    /**
     * Rewritten on every getView call, so it refers to the row bound most recently.
     */
    TextView titleView;
    private ArrayList<ContentEntry> items;

    public ProductListAdapter(final Activity activity, final ArrayList<ContentEntry> items) {
        this.items = new ArrayList<ContentEntry>();
        // The caller's list itself is kept, so the row count and subtitles follow whatever that
        // list holds when the list view next asks.
        this.items = items;
        ProductListAdapter.inflater = (LayoutInflater)activity.getSystemService(ChangeRecord.lookupKey(""));
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int n) {
        return n;
    }

    public long getItemId(final int n) {
        return n;
    }

    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            // Inflated without a parent; a recycled view keeps its layout and only its title is
            // rebound.
            inflate = ProductListAdapter.inflater.inflate(R.layout.product_row1, null);
        }
        this.titleView = inflate.findViewById(R.id.title);
        final String subtitle = this.items.get(n).getSubtitle();
        this.titleView.setText(subtitle);
        return inflate;
    }
}
