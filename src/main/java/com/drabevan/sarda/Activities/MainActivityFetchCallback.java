/*
 * Retrofit callback for a MainActivity fetch. A successful body is saved in the activity's
 * pendingText and passed to checkForUpdate. An error body is parsed as JSON but nothing is shown
 * to the user. Both success and failure end by hiding the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.media.PaddedCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityFetchCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityFetchCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is kept on the activity as well as passed on, so it stays available after
            // this callback returns.
            this.activity.pendingText = response.body();
            assert this.activity.pendingText != null;
            this.activity.checkForUpdate(this.activity.pendingText);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;

                JSONObject jsonObject = new JSONObject(errorBody.string());
                JSONObject message = jsonObject.getJSONObject(PreferenceKeys.decode(""));
                message.optString(PaddedCipher.decode(""));

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure only hides the progress bar and shows no message.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
