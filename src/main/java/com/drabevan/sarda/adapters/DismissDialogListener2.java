/*
 * Click handler that dismisses the adapter's sectionDialog, printing and swallowing any exception
 * thrown by the dismiss call.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	final ContentListAdapter owner;

	DismissDialogListener2(ContentListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			owner.sectionDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
