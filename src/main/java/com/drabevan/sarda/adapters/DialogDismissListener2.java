/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored adapter
 * reference is not read.
 */
package com.drabevan.sarda.adapters;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final ContentListAdapter owner;

	DialogDismissListener2(ContentListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
