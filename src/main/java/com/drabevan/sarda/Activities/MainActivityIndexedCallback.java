/*
 * Retrofit callback for a MainActivity request whose reply is handled by record type. On success
 * the body is stored in nonceValue and passed, with the type given at construction, to
 * handleRecordByType. HTTP errors show the server's message from the JSON error body, or a
 * fallback text, in an info dialog. Transport failures show a toast. Both failure paths hide the
 * progress indicator.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityIndexedCallback implements Callback<String> {
    final MainActivity activity;
    /**
     * Fixed per callback instance; it tells handleRecordByType which kind of record the reply
     * carries.
     */
    final int recordType;

    MainActivityIndexedCallback(MainActivity activity, int recordType) {
        this.activity = activity;
        this.recordType = recordType;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Stored on the activity first, so nonceValue matches the body that is being handled.
            activity.nonceValue = response.body();
            activity.handleRecordByType(activity.nonceValue, recordType);
        } else {
            ResponseBody apiError = response.errorBody();
            try {
                assert apiError != null;
                String text = apiError.string();
                JSONObject jsonObject = new JSONObject(text);
                // A missing outer object raises JSONException into the catch; a missing inner
                // message gives an empty string.
                String errorMessage = jsonObject.getJSONObject(com.drabevan.sarda.Models.ApiResponseKeys.lookupAlt("")).optString(com.drabevan.sarda.Models.PublishingRecord.lookupAlt2(""));
                if (!errorMessage.isEmpty()) {
                    activity.showInfoDialog(errorMessage);
                } else {
                    // Fallback text when the server sent an empty message.
                    activity.showInfoDialog(com.drabevan.sarda.Models.ApiResponseKeys.lookupAlt(""));
                }
            } catch (IOException | JSONException ignored) {
                ignored.printStackTrace();
                activity.hideProgress();
            }
            // Runs after the dialog or the caught exception, so the indicator never stays visible
            // on an error reply.
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, com.drabevan.sarda.Models.PublishingRecord.lookupAlt2(""), Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}
