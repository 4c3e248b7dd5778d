/*
 * Click handler on a course row. It reads the tapped MediaRecord and reformats two of its date
 * strings. It stores its fields in shared preferences, then passes them with the row position to
 * controller.saveMeeting. Each date string has one substring replaced, is parsed with one pattern
 * and is formatted with another, both in the English locale. Any exception is printed and ends the
 * click before preferences are written or saveMeeting runs. This includes a ParseException from an
 * unparsable date and an invalid position.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;

class SaveMeetingClickListener implements View.OnClickListener {
	final CourseViewHolder holder;
	final HomeController controller;
	private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    SaveMeetingClickListener(HomeController controller, CourseViewHolder holder) {
		this.controller = controller;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			// The position is read at click time, so the record matches the row's current place.
			// It is -1 when the holder is no longer laid out, and items.get(-1) then throws into
			// the catch.
			int position = holder.getAdapterPosition();
			MediaRecord record = controller.items.get(holder.getAdapterPosition());
			long status = record.getInterval();
			String app_qr_code = record.getArtist();
			String org_id = record.getFirstName();
			String api_key = record.getJournal();
			String meeting_name = record.getKeyLabel();
			int user_validity = record.getGapCount();
			String session_tag = record.getDeviceId();
			String note_text = record.getOrigin();
			String fees = record.getUrl();
			String phone = record.getQuote();
			// A null or empty api_key skips conversion and is stored and passed on unchanged.
			if(api_key != null && !api_key.isEmpty()){
				api_key = api_key.replace(PrefKeys.decode(""), PreferenceKeys.decodeKey(""));
				// SimpleDateFormat.parse throws ParseException when the start of the string does
				// not match the pattern, which aborts the whole click.
				Date api_key_date = new SimpleDateFormat(PrefKeys.decode(""), Locale.ENGLISH).parse(api_key);
				SimpleDateFormat formatter = new SimpleDateFormat(PreferenceKeys.decodeKey(""), Locale.ENGLISH);
				if (!assertionsDisabled && api_key_date == null) {
					throw new AssertionError();
				}
				// The reformatted text replaces api_key, so both the preferences and saveMeeting
				// receive the converted form rather than the record's raw value.
				api_key = formatter.format(api_key_date.getTime());
			}
			// Same replace, parse and format steps as api_key, applied to the record's key label.
			if(meeting_name != null && !meeting_name.isEmpty()) {
				meeting_name = meeting_name.replace(PrefKeys.decode(""), PreferenceKeys.decodeKey(""));
				Date meeting_id_date = new SimpleDateFormat(PrefKeys.decode(""), Locale.ENGLISH).parse(meeting_name);
				SimpleDateFormat formatter = new SimpleDateFormat(PreferenceKeys.decodeKey(""), Locale.ENGLISH);
				if (!assertionsDisabled && meeting_id_date == null) {
					throw new AssertionError();
				}
				meeting_name = formatter.format(meeting_id_date.getTime());
			}
			//region Store Data in Shared Preferences
			controller.prefsEditor.putString(PrefKeys.decode(""), session_tag);
			// The values keep each getter's type: the gap count is stored as an int and the
			// interval as a long, the rest as strings.
			controller.prefsEditor.putInt(PreferenceKeys.decodeKey(""), user_validity);
			controller.prefsEditor.putLong(PrefKeys.decode(""), status);
			controller.prefsEditor.putString(PreferenceKeys.decodeKey(""), app_qr_code);
			controller.prefsEditor.putString(PrefKeys.decode(""), org_id);
			controller.prefsEditor.putString(PreferenceKeys.decodeKey(""), api_key);
			controller.prefsEditor.putString(PrefKeys.decode(""), meeting_name);
			controller.prefsEditor.putString(PreferenceKeys.decodeKey(""), note_text);
			controller.prefsEditor.putString(PrefKeys.decode(""), fees);
			controller.prefsEditor.putString(PreferenceKeys.decodeKey(""), phone);
			// apply updates the in-memory preferences at once and writes to disk asynchronously,
			// so the values are readable before saveMeeting runs.
			controller.prefsEditor.apply();
			//endregion
			controller.saveMeeting(status, app_qr_code, org_id, api_key, meeting_name, user_validity, session_tag, position, note_text, fees, phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
