/*
 * Fills four text views per row from the string map at that position of the list given to the
 * constructor, one row per map. Each label is read from the row's map by a looked-up key. A
 * missing key makes HashMap.get return null, which is passed to setText. A static layout inflater,
 * set in the constructor, builds a row only when no recycled view is supplied.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TagListAdapter extends BaseAdapter {
    /**
     * Static, so every TagListAdapter shares one inflater and each constructor call replaces it.
     */
    public static LayoutInflater inflater;
    public Activity activity;
    public ArrayList<HashMap<String, String> > items;
    TextView headerView;

    public TagListAdapter(final Activity activity, final ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        // The caller's list is kept by reference, so getCount and getView read its current
        // contents.
        this.items = items;
        TagListAdapter.inflater = (LayoutInflater)activity.getSystemService(ApiErrorFields.lookupKey(""));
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
            // Inflated with no parent; a recycled view keeps its layout and only its four texts
            // are rebound.
            inflate = TagListAdapter.inflater.inflate(R.layout.tag_adapter_row, null);
        }
        final TextView textView = inflate.findViewById(R.id.Product_name);
        final TextView textView2 = inflate.findViewById(R.id.Video_name);
        final TextView textView3 = inflate.findViewById(R.id.tag_name);
        final TextView textView4 = inflate.findViewById(R.id.tag_time);
        new HashMap<String, String>();
        // Throws IndexOutOfBoundsException if the list shrinks below the position while the list
        // view still asks for it.
        final HashMap<String, String> hashMap = this.items.get(n);
        textView.setText(hashMap.get(ContactCard.lookupKey("")));
        textView2.setText(hashMap.get(ApiErrorFields.lookupKey("")));
        textView3.setText(hashMap.get(ContactCard.lookupKey("")));
        textView4.setText(hashMap.get(ApiErrorFields.lookupKey("")));
        return inflate;
    }
}
