/*
 * Retrofit callback for MainActivity requests that carries a tag given by the caller. On success
 * the body and the tag are passed together to handleServerResponse. An error response shows the
 * parsed message through showInfoDialog. A transport failure only hides the progress indicator and
 * tells the user nothing.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.DisplayServiceStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback3 implements Callback<String> {
    final MainActivity activity;
    final String tag;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            this.activity.handleServerResponse(result, this.tag);
            // The early return skips the hideProgress call below, so this callback does not hide
            // the progress indicator on success.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject errorObject = (new JSONObject(errorResponse)).getJSONObject(DisplayServiceStrings.lookup(""));
                // Because the message is read with optString, a missing key yields an empty
                // string, which selects the fixed fallback text in the else branch.
                String message = errorObject.optString(ContentEntry.lookup(""));
                if (!message.isEmpty()) {
                    this.activity.showInfoDialog(message);
                } else {
                    this.activity.showInfoDialog(DisplayServiceStrings.lookup(""));
                }
            } catch (IOException | JSONException e) {
                this.activity.hideProgress();
                e.printStackTrace();
            }
        }

        this.activity.hideProgress();
    }

    public void onFailure(Call<String> call, Throwable t) {
        this.activity.hideProgress();
    }

    MainActivityCallback3(MainActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
