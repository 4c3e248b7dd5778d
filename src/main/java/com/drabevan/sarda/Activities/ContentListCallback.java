/*
 * Handles the Retrofit response for the content list. A successful body goes to the activity's
 * parseContentJson. An error body is parsed as JSON, and its nested error text is shown through
 * showErrorDialog2, or a fixed fallback text if that text is empty. The progress bar is hidden
 * after every response and every failure.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.Models.ContentEntry;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListCallback implements Callback<String> {
    /**
     * Always true, so the error body is always read and the branch that throws AssertionError is
     * never taken.
     */
    private static final boolean assertionsOff = true;
    final NewContentListActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.activity.parseContentJson(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (assertionsOff || errorBody != null) {
                    String string = errorBody.string();
                    // getJSONObject throws JSONException when the outer key is missing; the catch
                    // prints it and no dialog appears. optString returns an empty string when the
                    // inner key is missing, which leads to the fallback text.
                    String optString = new JSONObject(string).getJSONObject(ContentEntry.decode("")).optString(ApiErrorFields.decode(""));
                    if (!optString.isEmpty()) {
                        this.activity.showErrorDialog2(optString);
                    } else {
                        this.activity.showErrorDialog2(ContentEntry.decode(""));
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.activity, ApiErrorFields.decode(""), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    ContentListCallback(NewContentListActivity avideolistactivity) {
        this.activity = avideolistactivity;
    }
}
