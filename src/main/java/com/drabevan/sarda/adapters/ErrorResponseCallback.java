/*
 * Retrofit callback for a string request tied to one list position of the HomeController. On
 * success the body goes into channelName and, with the position, to updateRecord. On an HTTP error
 * the JSON error body's nested description is shown in a message dialog, falling back to a fixed
 * message when empty. On network failure a toast is shown. Only the error and failure paths call
 * dismissProgress.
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

import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

class ErrorResponseCallback implements Callback<String> {
	final int position;
	final HomeController controller;
	private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    ErrorResponseCallback(HomeController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		if (response.isSuccessful()) {
			//noinspection ConstantConditions
			controller.channelName = response.body();
			// The progress indicator is not dismissed here; dismissProgress is reached only in the
			// error branch below.
			controller.updateRecord(controller.channelName, position);
		} else {
			ResponseBody responseBody = response.errorBody();
			try {
				if (!assertionsDisabled && responseBody == null) {
					throw new AssertionError();
				}
				String errResponse = responseBody.string();
				// getJSONObject throws JSONException if the outer key is missing or the body is
				// not JSON, and that skips the dialog. An absent inner key gives an empty string
				// through optString, which leads to the fallback message.
				String err_description = new JSONObject(errResponse).getJSONObject(PdfPageBuilder.decodeValue("")).optString(TrackInfo.decodeKey(""));
				if (!err_description.isEmpty()) {
					controller.showMessageDialog(err_description);
				} else {
					controller.showMessageDialog(PdfPageBuilder.decodeValue(""));
				}
			} catch (IOException | JSONException e) {
				e.printStackTrace();
				controller.dismissProgress();
			}
			controller.dismissProgress();
		}
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		Toast.makeText(controller.activity, TrackInfo.decodeKey(""), Toast.LENGTH_SHORT).show();

		controller.dismissProgress();
	}
}
