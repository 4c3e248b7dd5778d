/*
 * Item click listener with an empty handler: clicks on list items produce no action, and the
 * stored adapter reference is not read.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final ContentListAdapter owner;

	NoOpItemClickListener(ContentListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
