/*
 * Retrofit callback for the content list request. A successful body is passed to the activity's
 * handleContentResponse. An error body is parsed as JSON, a nested message object is read from it,
 * and that object's text is shown through showErrorMessage, or a decoded fallback if the text is
 * empty. A transport failure shows a short toast. Both callback methods finish by hiding the
 * progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.PreferenceKeys2;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListResponseCallback implements Callback<String> {
    final NewContentListActivity activity;

    ContentListResponseCallback(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String resp = response.body();
            this.activity.handleContentResponse(resp);
        } else {
            ResponseBody errorBody = response.errorBody();
            String errMsg = "";
            try {
                assert errorBody != null;
                JSONObject jsonObject = new JSONObject(errorBody.string());
                // getJSONObject throws JSONException when the key is missing or is not an object.
                // That case is only printed, so no message is shown.
                JSONObject message = jsonObject.getJSONObject(ApiResponseKeys.decode(""));
                // optString returns an empty string for a missing key, and that sends control to
                // the decoded fallback message.
                errMsg = message.optString(PreferenceKeys2.decode(""));

                if (!Objects.equals(errMsg, "")) {
                    this.activity.showErrorMessage(errMsg);
                } else {
                    this.activity.showErrorMessage(ApiResponseKeys.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, PreferenceKeys2.decode(""), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
