/*
 * Retrofit callback for a profile request. A successful body is handed to handleProfileUpdate. An
 * error body is read as JSON, and the description inside its error object is shown in an info
 * dialog, or a generic service-error string when that is empty. A network failure shows a toast.
 * Only the error and failure paths hide the loading bar; the success path leaves it as it is.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback2 implements Callback<String> {
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String customerInfo = response.body();
            activity.handleProfileUpdate(customerInfo);
        } else {
            // The bar is hidden before parsing, so it disappears even when the error body cannot
            // be read.
            activity.loadingBar.setVisibility(View.INVISIBLE);
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMsg = errorBody.string();
                JSONObject data = new JSONObject(errorMsg);
                String key = MeetingUiStrings.decode("");
                JSONObject error = data.getJSONObject(key);
                // A missing field gives an empty string from optString, which selects the generic
                // message.
                String desc = error.optString(ResumeContent.decode5(""));
                if (!desc.isEmpty()) {
                    activity.showInfoDialog(desc);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // Unreadable or non-JSON error bodies are only logged, so no dialog appears.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.loadingBar.setVisibility(View.INVISIBLE);
    }

    MainServiceCallback2(MainActivity activity) {
        this.activity = activity;
    }
}
