/*
 * ListView adapter that shows one title per row from a list of string maps. Each row view inflates
 * product_row and sets its title TextView from the map at that position, using a decoded key.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductRowAdapter extends BaseAdapter {

	TextView titleView;
	private Activity activity;
	/**
	 * The inflater is static, so each new adapter replaces the one that every instance uses.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<HashMap<String, String>> items;

	public ProductRowAdapter(Activity a,
			ArrayList<HashMap<String, String>> items) {
		activity = a;
		this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(com.drabevan.sarda.media.PaddedCipher.decode(""));
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the row's map.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int index11 = position;

		// A recycled convertView is reused, and a layout is inflated only when the list supplies
		// none.
		if (view == null)
			view = inflater.inflate(R.layout.product_row, null);
		titleView = (TextView) view.findViewById(R.id.title);

		HashMap<String, String> song = new HashMap<String, String>();
		song = items.get(index11);

		// If the map has no entry for the key, get returns null.
		titleView.setText(song.get(com.drabevan.sarda.Models.ApiClientSettings.decodeText("")));
		return view;
	}
}
