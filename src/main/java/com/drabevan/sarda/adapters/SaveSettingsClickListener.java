/*
 * Click handler for one row of the adapter's filtered list of string maps. It reads four values
 * from the row and converts two of them to numbers. It stores all four in shared preferences and
 * then calls owner.saveSettings with the row position.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.RioLiveSettings;

class SaveSettingsClickListener implements View.OnClickListener {
	final int position;
	final ContentListAdapter owner;

	SaveSettingsClickListener(ContentListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {
			// Getting mSessionID from String
			String sessionIdString = owner.filteredList.get(position).get(ApiResponseKeys.decodeKey(""));
			// Null or empty text leaves the session id at 0. Text such as "42" becomes 42L.
			// Non-numeric text makes parseLong throw into the catch, so nothing is saved.
			long mSessionID = 0;
			if (sessionIdString != null && !sessionIdString.isEmpty()) {
				mSessionID = Long.parseLong(sessionIdString);
			}
			String roomName = owner.filteredList.get(position).get(RioLiveSettings.decodeKey(""));
			// Getting UserID from String
			String userIdString = owner.filteredList.get(position).get(ApiResponseKeys.decodeKey(""));
			int mUserID = 0;
			if (userIdString != null && !userIdString.isEmpty()) {
				// parseInt also throws for values beyond the int range, e.g. "3000000000", which
				// ends the click without saving.
				mUserID = Integer.parseInt(userIdString);
			}
			String userToken = owner.filteredList.get(position).get(RioLiveSettings.decodeKey(""));
			owner.prefsEditor.putLong(ApiResponseKeys.decodeKey(""), mSessionID);
			owner.prefsEditor.putInt(RioLiveSettings.decodeKey(""), mUserID);
			owner.prefsEditor.putString(ApiResponseKeys.decodeKey(""), roomName);
			owner.prefsEditor.putString(RioLiveSettings.decodeKey(""), userToken);
			// apply runs before saveSettings, so the new values are already in the in-memory
			// preferences when it is called.
			owner.prefsEditor.apply();
			owner.saveSettings(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
