/*
 * Retrofit callback for a MainActivity request. On success it stores the body as orderId and shows
 * a localized confirmation. On an HTTP error it shows the server message taken from the JSON error
 * body, or a localized service-error text. On a transport failure it only hides the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivitySendCodeCallback implements Callback<String> {
    final MainActivity activity;

    MainActivitySendCodeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The raw reply body is kept on the activity as orderId.
            activity.orderId = response.body();
            assert activity.orderId != null;
            // The confirmation is a fixed localized string; the returned body is not shown.
            String successMessage = activity.resources.getString(R.string.MainActivity_Code_send_successfully);
            activity.showInfoDialog(successMessage);
        } else {
            ResponseBody apiError = response.errorBody();
            try {
                assert apiError != null;
                String text = apiError.string();
                JSONObject jsonObject = new JSONObject(text);
                // The message is nested under an outer object; a missing outer key raises
                // JSONException, and a missing inner key yields an empty string.
                String errorMessage = jsonObject.getJSONObject(com.drabevan.sarda.Models.Attempt.lookupAlt("")).optString(com.drabevan.sarda.media.PaddedCipher.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showInfoDialog(errorMessage);
                } else {
                    // Fallback when the server's message is empty.
                    String serviceError = activity.resources.getString(R.string.MainActivity_Error_In_Service);
                    activity.showInfoDialog(serviceError);
                }
            } catch (IOException | JSONException ignored) {
                ignored.printStackTrace();
            }
        }
        // Runs after both branches, including when the catch swallowed a parse error.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // No message is shown here; the user only sees the progress bar disappear.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
