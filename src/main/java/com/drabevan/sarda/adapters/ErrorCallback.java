/*
 * Retrofit callback for a string request tied to one list position of the HomeController. A
 * successful body is stored in the controller's channelName and passed with the position to
 * handleRecordResponse. An HTTP error body is parsed as JSON and its nested description is shown
 * in a message dialog, with a fallback message when that description is empty. A network failure
 * shows a short toast and dismisses the progress indicator.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class ErrorCallback implements Callback<String> {
	final int position;
	final HomeController owner;
	private static final boolean assertionsDisabled;

	static {
		assertionsDisabled = true;
	}

	ErrorCallback(HomeController owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		Toast.makeText(owner.activity, LogTags.decode(""), Toast.LENGTH_SHORT).show();
		owner.dismissProgress();
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		if (response.isSuccessful()) {
			//noinspection ConstantConditions
			owner.channelName = response.body();
			// The success path returns before the dismissProgress call at the end, so this
			// callback does not dismiss progress on success.
			owner.handleRecordResponse(owner.channelName, position);
			return;
		}
		ResponseBody responseBody = response.errorBody();
		try {
			if (!assertionsDisabled && responseBody == null) {
				throw new AssertionError();
			}
			String errResponse = responseBody.string();
			// The error JSON must hold a nested object under the first key; a missing object or
			// unparsable text throws JSONException, which skips the dialog. optString returns an
			// empty string when the inner key is absent, which selects the fallback message below.
			String err_description = new JSONObject(errResponse).getJSONObject(RawDataKeys.decode("")).optString(LogTags.decode(""));
			if (!err_description.isEmpty()) {
				owner.showMessageDialog(err_description);
			} else {
				owner.showMessageDialog(RawDataKeys.decode(""));
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			owner.dismissProgress();
		}
		owner.dismissProgress();
	}
}
