/*
 * Binds a list of strings to list rows, one row per string, putting each string in the row's text
 * view. The constructor gets a layout inflater from the activity's system services and stores it
 * in a static field. getView uses that inflater to build a row only when the list passes in no
 * view to reuse.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.R;

import java.util.List;

public class BrowseAdapter extends BaseAdapter {
    /**
     * Static, so all instances share one inflater and each new adapter replaces it.
     */
    public static LayoutInflater inflater;
    public Activity activity;
    public List<String> items;

    public BrowseAdapter(final Activity activity, final List<String> items) {
        this.activity = activity;
        this.items = items;
        BrowseAdapter.inflater = (LayoutInflater)activity.getSystemService(TrackInfo.lookupKey(""));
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
        try {
            if (inflate == null) {
                // Inflated with no parent; a non-null view passed in is reused and only its text
                // is rebound.
                inflate = BrowseAdapter.inflater.inflate(R.layout.browse_adaptor, null);
            }
            final TextView textView = inflate.findViewById(R.id.txtProgressDownload);
            final ImageView imageView = inflate.findViewById(R.id.courseThumbnail);
            textView.setText(this.items.get(n));
            return inflate;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return inflate;
        }
    }
}
