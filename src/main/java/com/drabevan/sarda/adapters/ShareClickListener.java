/*
 * Click handler that builds a URL only when the network check passes. The URL is made from decoded
 * text fragments, the selected index and the first record's file size and artist, and it is passed
 * to owner.fetchRemoteFile. The dialog is dismissed whether or not the check passes.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.ModuleDownload.ContentCache;
import com.drabevan.sarda.Models.ConnectionConfig;

class ShareClickListener implements View.OnClickListener {
	final ContentDialog2 owner;

	ShareClickListener(ContentDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.checkNetworkWithToast()) {
			StringBuilder sb = new StringBuilder();
			sb.insert(0, ContentCache.decode(""));
			sb.append(owner.selectedIndex);
			sb.append(ConnectionConfig.decodeKey(""));
			// Requires at least one record; an empty list throws IndexOutOfBoundsException, which
			// is not caught here, so dismiss is not reached.
			sb.append(owner.records.get(0).getFileSize());
			sb.append(ContentCache.decode(""));
			sb.append(owner.records.get(0).getArtist());
			String url = sb.toString();
			owner.fetchRemoteFile(url);
		}
		owner.dismiss();
	}
}
