/*
 * Item-click listener that keeps its owning ContentAdapter, but onItemClick has an empty body, so
 * row clicks do nothing.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final ContentAdapter owner;

	SectionItemClickListener(ContentAdapter downloadAdapter) {
		super();
		this.owner = downloadAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
