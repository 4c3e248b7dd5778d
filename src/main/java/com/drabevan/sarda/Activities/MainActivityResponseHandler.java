/*
 * Retrofit callback for a MainActivity save request. A successful body goes to handleSaveResponse.
 * An error body is parsed for a server message, which is shown through showInfoDialog, and a
 * network failure shows a toast. Both callbacks hide the progress bar, and the error and failure
 * paths also close progressDialog3.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.support.KeyLookup;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseHandler implements Callback<String> {
    final MainActivity activity;

    MainActivityResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            activity.handleSaveResponse(responseBody);
        } else {
            ResponseBody objResponse = response.errorBody();
            try {
                assert objResponse != null;
                String errorMEssage = objResponse.string();
                // The error JSON must wrap the message in a nested object. Parse or I/O failures
                // are only printed, which leaves no dialog for that response.
                JSONObject data = new JSONObject(errorMEssage).getJSONObject(KeyLookup.decodeString(""));
                String message = data.optString(Attempt.decodeString5(""));
                // optString returns an empty string for a missing field, which selects the generic
                // error-in-service resource text instead.
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // progressDialog3 may be null or already hidden, so it is dismissed only when both
            // checks pass. The success branch does not touch it.
            if (activity.progressDialog3 != null && activity.progressDialog3.isShowing()) {
                activity.progressDialog3.dismiss();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressDialog3 != null && activity.progressDialog3.isShowing()) {
            activity.progressDialog3.dismiss();
        }
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
