/*
 * ListView adapter that shows the subtitle of each ContentEntry in the title TextView of a
 * product_row1 layout, reusing the recycled row view when one is supplied.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.R;

import java.util.ArrayList;

public class TitleListAdapter extends BaseAdapter {
    /**
     * The inflater is static, so each new adapter's constructor replaces it and all instances
     * share it.
     */
    private static LayoutInflater inflater = null;
    TextView titleView;
    private ArrayList<ContentEntry> items = new ArrayList<>();

    public TitleListAdapter(Activity activity, ArrayList<ContentEntry> data) {

        // The caller's list reference is stored as is, so getCount and getView see any later
        // changes made to that list.
        items = data;
        inflater = (LayoutInflater) activity.getSystemService(com.drabevan.sarda.TheoryPapers.imagegrid.FileItem.lookup(""));
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (convertView == null)
            vi = inflater.inflate(R.layout.product_row1, null);

        // The TextView is looked up on every call, recycled rows included, because no holder is
        // kept for a row.
        titleView = (TextView) vi.findViewById(R.id.title); // title

        String title = items.get(position).getSubtitle();

        titleView.setText(title);
        return vi;
    }
}
