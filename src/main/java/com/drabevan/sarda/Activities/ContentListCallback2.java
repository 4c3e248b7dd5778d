/*
 * Retrofit callback for NewContentListActivity's content-list request. A successful body goes to
 * downloadAndSaveContent, and an error body is parsed as JSON with its message shown through
 * showErrorDialog2. A transport failure stores a future date in shared preferences and then falls
 * back to loadGroupList. The callback uses the activity's progressBar, prefs and prefsEditor
 * fields, so these must be set before the request is enqueued.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListCallback2 implements Callback<String> {
    final NewContentListActivity activity;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            assert result != null;
            this.activity.downloadAndSaveContent(result);
            // Returning here skips the progress-bar line below, so the bar stays as
            // downloadAndSaveContent leaves it.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject errorObject = (new JSONObject(errorResponse)).getJSONObject(DisplayServiceStrings.lookup(""));
                String message = errorObject.optString(IntentCategories.lookup(""));
                if (!message.isEmpty()) {
                    this.activity.showErrorDialog2(message);
                } else {
                    this.activity.showErrorDialog2(DisplayServiceStrings.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable t) {
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        // Store a date the configured number of days ahead, then load the groups
        int days = this.activity.prefs.getInt(IntentCategories.lookup(""), 7);
        SimpleDateFormat format = new SimpleDateFormat(DisplayServiceStrings.lookup(""));
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is Calendar.DATE, so with the default of 7 days a failure today stores
        // the date one week ahead.
        calendar.add(5, days);
        String date = format.format(calendar.getTime());
        this.activity.prefsEditor.putString(IntentCategories.lookup(""), date);
        this.activity.prefsEditor.apply();
        this.activity.loadGroupList();
    }

    ContentListCallback2(NewContentListActivity activity) {
        this.activity = activity;
    }
}
