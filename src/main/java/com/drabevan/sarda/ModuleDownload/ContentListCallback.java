/*
 * Handles the result of the content-list request for ContentListActivity1. A successful body goes
 * to parseContentList. An HTTP error body is parsed as JSON, and its nested message is shown
 * through showMessage, or a generic service-error string when that message is empty. On a
 * transport failure it hides the progress bar, writes a date one day ahead into the activity's
 * preferences and asks the activity to refresh the list. The callback reads and writes the
 * activity's progressBar, prefs, editor and resources fields directly.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListCallback implements Callback<String> {
    final ContentListActivity1 activity;

    ContentListCallback(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            assert responseBody != null;
            // This branch leaves the progress bar as it is; what happens to it next is up to
            // parseContentList.
            activity.parseContentList(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject jObjError = new JSONObject(errorBody.string());
                // optString returns an empty string when the inner key is missing, which lets the
                // fallback message below apply. A missing outer object throws JSONException
                // instead, and then no message is shown.
                String errorMessage = jObjError.getJSONObject(StringKeys.getKeyName("")).optString(ApiClientSettings.getStringValue(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessage(errorMessage);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Sits after the try/catch, so the bar is hidden even when the error body could not be
            // read or parsed.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        int serverUpdateDay = activity.prefs.getInt(StringKeys.getKeyName(""), 7);
        // Store tomorrow's date, then reload the list
        SimpleDateFormat dateFormat = new SimpleDateFormat(ApiClientSettings.getStringValue(""), Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Example: run on the 10th, the calendar moves to the 11th; Calendar carries month and
        // year over as needed.
        calendar.add(Calendar.DATE, +1);
        String lastWorkingDayDate = dateFormat.format(calendar.getTime());
        activity.editor.putString(StringKeys.getKeyName(""), lastWorkingDayDate);
        // apply() writes asynchronously, but the new value is already visible in memory when
        // refreshContentList runs.
        activity.editor.apply();
        activity.refreshContentList();
    }
}
