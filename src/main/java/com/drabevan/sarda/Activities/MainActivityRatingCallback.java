/*
 * Retrofit callback for a MainActivity request whose successful body goes to submitUserDetails.
 * HTTP errors hide the loading bar and show the server message from the JSON error body, or a
 * localized service-error text, in an info dialog. Transport failures show a localized toast and
 * hide the loading bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityRatingCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityRatingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A generic localized message, because a transport failure carries no server text.
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.loadingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // The loading bar is not hidden on this branch.
            activity.submitUserDetails(responseString);
        } else {
            // Hidden before parsing, so it clears even when reading or parsing the error body
            // throws.
            activity.loadingBar.setVisibility(View.INVISIBLE);
            ResponseBody apiError = response.errorBody();
            try {
                assert apiError != null;
                String text = apiError.string();
                JSONObject jsonObject = new JSONObject(text);
                // A missing outer object throws JSONException into the catch, where nothing is
                // shown; a missing inner message gives an empty string.
                String errorMessage = jsonObject.getJSONObject(RatingDao.lookupAlt("")).optString(com.drabevan.sarda.Models.DownloadState.lookupAlt(""));
                if (!errorMessage.isEmpty()) {
                    activity.showInfoDialog(errorMessage);
                } else {
                    // Used when the server's message field is empty.
                    String serviceError = activity.resources.getString(R.string.MainActivity_Error_In_Service);
                    activity.showInfoDialog(serviceError);
                }
            } catch (IOException | JSONException ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
