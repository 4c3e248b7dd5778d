/*
 * Handles MyAccountPage's Retrofit reply. A non-empty successful body is parsed as JSON, and two
 * string values are copied into shared preferences under the same keys they were read from.
 * signUpUser then runs when the network is available. An empty body shows a fixed message dialog,
 * and an error reply shows the raw error text. Error replies and network failures hide the
 * progress bar, and a failure also shows a toast.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.TrackInfo;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountPageCallback implements Callback<String> {
    final MyAccountPage activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful())
            try {
                String responseString = response.body();
                // A null or empty body is answered with a fixed message instead of JSON parsing,
                // which would throw on an empty string.
                if (responseString == null || responseString.isEmpty()) {
                    String message = TrackInfo.decode("");
                    activity.showMessageDialog(message);
                } else {
                    JSONObject responseObject = new JSONObject(responseString);
                    // optString gives an empty string for a missing key, so absent values are
                    // stored as empty strings rather than skipped.
                    String firstValue = responseObject.optString(TrackInfo.decode(""));
                    String secondValue = responseObject.optString(PreferenceKeys2.decode(""));
                    activity.prefsEditor.putString(TrackInfo.decode(""), firstValue);
                    activity.prefsEditor.putString(PreferenceKeys2.decode(""), secondValue);
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the new values are already visible when signUpUser runs.
                    activity.prefsEditor.apply();
                    if (activity.isNetworkAvailable()) {
                        activity.signUpUser();
                    }
                }
            } catch (JSONException e) {
                // A malformed body only prints the trace. Nothing in this success branch hides the
                // progress bar.
                e.printStackTrace();
            }
         else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                // Only a non-empty error body is shown, and it is displayed as raw text without
                // JSON parsing.
                if (!errorString.isEmpty()) {
                    activity.showMessageDialog(errorString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits after the try block, so the bar is hidden even when reading the error body
            // fails.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, PreferenceKeys2.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MyAccountPageCallback(MyAccountPage screen)
    {
        this.activity = screen;
    }
}
