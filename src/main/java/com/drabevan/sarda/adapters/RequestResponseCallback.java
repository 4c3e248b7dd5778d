/*
 * Retrofit callback a ContentDialog2 uses after a request that reports device data. A successful
 * body is parsed as JSON. A nonzero integer under the decoded key makes it write a SessionRecord
 * with session id 1 through the DatabaseHelper. Success, HTTP error and network failure each go on
 * to owner.uploadDeviceTimes, unless reading or parsing throws before that call. An HTTP error
 * also shows the raw error text with the status code.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;
import com.drabevan.sarda.database.DatabaseHelper;

class RequestResponseCallback implements Callback<String> {
	final ContentDialog2 owner;
	final DatabaseHelper callback;
	private static final boolean assertionsDisabled;

	static {
		assertionsDisabled = true;
	}

	RequestResponseCallback(ContentDialog2 owner, DatabaseHelper callback) {
		this.owner = owner;
		this.callback = callback;
	}

	// region retrofit Callback
	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		if (response.isSuccessful()) {
			try {
				String jsbRes = response.body();
				if (!assertionsDisabled && jsbRes == null) {
					throw new AssertionError();
				}
				JSONObject jsonObject = new JSONObject(jsbRes);
				// getInt throws when the key is missing or not numeric; the catch below swallows
				// that, and uploadDeviceTimes is then skipped. A value of zero leaves the database
				// untouched.
				if (jsonObject.getInt(ViewAnimUtils.decode("")) != 0) {
					SessionRecord updateReading = new SessionRecord();
					updateReading.setSessionId(1L);
					callback.updateReading(updateReading);
				}
				owner.uploadDeviceTimes();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ResponseBody responseBody = response.errorBody();
			try {
				if (!assertionsDisabled && responseBody == null) {
					throw new AssertionError();
				}
				String errResponse = responseBody.string();
				int errCode = response.code();
				// uploadDeviceTimes runs before the message is shown, so an HTTP error does not
				// stop the following step.
				owner.uploadDeviceTimes();
				// The message joins the raw error body, a separator from FileItem.decode and the
				// status code, e.g. the body text followed by the separator and 404.
				owner.showMessage(errResponse + FileItem.decode("") + errCode);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		// On network failure nothing is shown; the callback only continues with uploadDeviceTimes.
		owner.uploadDeviceTimes();
	}
	// endregion
}
