/*
 * Handles the result of a Retrofit call with a string body on behalf of a HomeController. A
 * success stores the body in the controller's channelName and passes it to handleRecordResponse.
 * An error response is parsed as JSON, and the message in a nested object is shown through the
 * controller's message dialog, with a fixed fallback text when that message is empty. A transport
 * failure shows a short toast. Both failure paths end by dismissing the controller's progress
 * indicator.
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

import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.ZoomRio.keys.ResponseKeys;

class ApiErrorCallback implements Callback<String> {
    /**
     * Set to true in the static block, so the guard on the error branch always passes and its
     * AssertionError is never thrown.
     */
    private static final boolean assertionsDisabled;
    final HomeController owner;

    static {
        assertionsDisabled = true;
    }

    ApiErrorCallback(HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored on the controller before handleRecordResponse runs. This path
            // returns early and does not call dismissProgress.
            this.owner.channelName = response.body();
            this.owner.handleRecordResponse(this.owner.channelName);
            return;
        }

        ResponseBody errorBody = response.errorBody();

        try {
            if (assertionsDisabled || errorBody != null) {
                String errorJsonString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorJsonString);
                JSONObject regionObject = jsonObject.getJSONObject(ResponseKeys.decryptText(""));

                // optString returns an empty string when the key is absent, and that selects the
                // fallback message below.
                String errorMessage = regionObject.optString(PreferenceKeys.decryptText(""));
                if (!errorMessage.isEmpty()) {
                    this.owner.showMessageDialog(errorMessage);
                } else {
                    this.owner.showMessageDialog(ResponseKeys.decryptText(""));
                }
            } else {
                throw new AssertionError();
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // On a read or parse failure, dismissProgress runs here and again after the try block,
            // so it is called twice.
            this.owner.dismissProgress();
        }

        this.owner.dismissProgress();

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.owner.activity, PreferenceKeys.decryptText(""), Toast.LENGTH_SHORT).show();
        this.owner.dismissProgress();
    }
}
