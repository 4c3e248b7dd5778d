/*
 * Retrofit callback for a status request made by the HomeController. A successful body is stored
 * in channelName and passed to handleStatusResponse. An HTTP error body is parsed as JSON and its
 * nested description is shown in a message dialog, or a fallback message when that is empty. A
 * network failure shows a toast. Only the error and failure paths call dismissProgress.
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

import com.drabevan.sarda.AppStrings;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

class ServerResponseCallback implements Callback<String> {
	final HomeController controller;
	private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    ServerResponseCallback(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		if (response.isSuccessful()) {
			controller.channelName = response.body();
			// No dismissProgress on success; the progress indicator stays up for
			// handleStatusResponse.
			controller.handleStatusResponse(controller.channelName);
		} else {
			//noinspection ConstantConditions
			ResponseBody responseBody = response.errorBody();
			try {
				if (!assertionsDisabled && responseBody == null) {
					throw new AssertionError();
				}
				String errResponse = responseBody.string();
				// A body that is not JSON or lacks the outer object throws JSONException and skips
				// the dialog. A missing inner key yields an empty string and so the fallback
				// message.
				String err_description = new JSONObject(errResponse).getJSONObject(ViewAnimUtils.decode("")).optString(AppStrings.decode(""));
				if (!err_description.isEmpty()) {
					controller.showMessageDialog(err_description);
				} else {
					controller.showMessageDialog(ViewAnimUtils.decode(""));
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
		Toast.makeText(controller.activity, AppStrings.decode(""), Toast.LENGTH_SHORT).show();
		controller.dismissProgress();
	}
}
