/*
 * Click handler for the register action of one list position. It looks up the MediaRecord and
 * refuses with a message when its allowed count is zero. Otherwise it branches on the record's gap
 * count. Value 2 checks width against magnitude before acting. Value 4 hands the record to
 * sendModel. Any other value acts directly. Acting means copying record fields into the
 * controller, saving two values to shared preferences, and fetching remote content once
 * isRegistrationSaved is true.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

class RegisterClickListener implements View.OnClickListener {
	final int position;
	final HomeController controller;

	RegisterClickListener(HomeController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {
			MediaRecord record = controller.items.get(position);
			// Zero is the only value that blocks outright; any other count, including negatives,
			// goes on to the gap count checks.
			if (record.getAllowedCount() == 0) {
				controller.showMessageDialog(controller.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
			} else {
				int mallow_registered_count = record.getWidth();
				int mallow_registered_to = record.getMagnitude();
				int mcanResetDevice = record.getGapCount();
				if (mcanResetDevice == 2) {
					// Width at or above magnitude refuses, e.g. width 3 and magnitude 3 shows the
					// over-limit message; width 2 and magnitude 3 proceeds.
					if (mallow_registered_count >= mallow_registered_to) {
						controller.showMessageDialog(controller.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
					} else {
						controller.apiKey = record.getUrl();
						controller.accessToken = record.getGroup();
						controller.deviceId = record.getDeviceId();
						controller.answerSheet = record.getFirstName();
						controller.activeKey = record.getUrl();
						long ts = record.getQueuedAt();
						// The preference writes are applied before isRegistrationSaved is checked,
						// so the new first name and queued time are already in memory when it
						// runs.
						controller.prefsEditor.putString(IntentCategories.decode(""), controller.answerSheet);
						controller.prefsEditor.putLong(Question.decodeKey(""), ts);
						controller.prefsEditor.apply();
						if (controller.isRegistrationSaved()) {
							controller.fetchRemoteContent();
						}
					}
				} else if (mcanResetDevice == 4) {
					// Leaves the dialog open
					controller.sendModel(record, 2);
					return;
				} else {
					// Any gap count other than 2 or 4 reaches this branch. It applies the same
					// copying as the code 2 branch, without the width check.
					controller.apiKey = record.getUrl();
					controller.accessToken = record.getGroup();
					controller.deviceId = record.getDeviceId();
					controller.answerSheet = record.getFirstName();
					controller.activeKey = record.getUrl();
					long ts = record.getQueuedAt();
					controller.prefsEditor.putString(IntentCategories.decode(""), controller.answerSheet);
					controller.prefsEditor.putLong(Question.decodeKey(""), ts);
					controller.prefsEditor.apply();
					if (controller.isRegistrationSaved()) {
						controller.fetchRemoteContent();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every path except the code 4 return, and also after a caught exception, so
		// alertDialog2 closes once the click is handled.
		try {
			controller.alertDialog2.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
