/*
 * Retrofit callback for the MyAccountPage request. On success the body goes to saveUserProfile. On
 * an HTTP error the server's message, read from the JSON error body, or a fallback text is shown
 * in a message dialog. On a transport failure a toast appears. The progress bar is hidden on every
 * path.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback implements Callback<String> {

    final MyAccountPage activity;

    MyAccountCallback(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // The raw body string is handed on unparsed; parsing is left to the activity.
            activity.saveUserProfile(responseString);
        } else {
            ResponseBody apiError = response.errorBody();
            try {
                assert apiError != null;
                String text = apiError.string();
                JSONObject jsonObject = new JSONObject(text);
                // getJSONObject throws JSONException when the outer key is missing, and optString
                // gives an empty string when the message key is missing.
                String errorMessage = jsonObject.getJSONObject(com.drabevan.sarda.Models.ChangeRecord.lookupAlt3("")).optString(com.drabevan.sarda.ZoomRio.core.ResponseKeys.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    // Fallback message used when the server's message is empty.
                    String error = com.drabevan.sarda.Models.ChangeRecord.lookupAlt3("");
                    activity.showMessageDialog(error);
                }
            } catch (IOException | JSONException ignored) {
                ignored.printStackTrace();
            }
        }
        // Outside the branches, so it runs after success, a shown error or a swallowed exception.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Toast text from ResponseKeys.lookup("").
        Toast.makeText(activity, com.drabevan.sarda.ZoomRio.core.ResponseKeys.lookup(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
