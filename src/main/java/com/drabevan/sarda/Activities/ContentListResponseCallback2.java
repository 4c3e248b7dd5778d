/*
 * Handles the Retrofit reply of a content-list request for the content list screen. On an error
 * status it parses the error body as JSON and reads one string from a nested object. On success it
 * reads an integer state from the body and clears the activity's local content table when that
 * state is nonzero. Either way the progress bar is hidden afterwards.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.ResumeContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListResponseCallback2 implements Callback<String> {
    final NewContentListActivity activity;

    ContentListResponseCallback2(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

        // Error payloads are read through errorBody(), since body() carries only a successful
        // response.
        if (!response.isSuccessful()) {
            final ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorBodyString = errorBody.string();
                JSONObject object = new JSONObject(errorBodyString);
                JSONObject object1 = object.getJSONObject(PreferenceKeys.decode(""));
                object1.optString(ResumeContent.decode(""));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } else {
            final String rawRequest = response.body();
            try {
                assert rawRequest != null;
                JSONObject responseJSON = new JSONObject(rawRequest);
                int state = responseJSON.optInt(ResumeContent.decode(""));
                // A missing or non-integer key makes optInt return 0, so the table is kept in that
                // case.
                if (state != 0) {
                    activity.contentStore.clearTable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after both branches, even when parsing fails, because the exceptions above are
        // caught.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
