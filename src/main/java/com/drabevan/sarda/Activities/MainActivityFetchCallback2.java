/*
 * Retrofit callback for a MainActivity request. A successful body goes to sendActivationRequest.
 * An error body is parsed for a server message, which is shown in an info dialog. A transport
 * failure shows a toast instead. Both callbacks hide the progress bar as their last step.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ApiErrorFields;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityFetchCallback2 implements Callback<String> {
    final MainActivity activity;

    MainActivityFetchCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String r = response.body();
            activity.sendActivationRequest(r);
        } else {
            ResponseBody objResponse = response.errorBody();
            try {
                assert objResponse != null;
                String errorMEssage = objResponse.string();
                // The error body must be a JSON object with a nested object under a fixed key. A
                // missing key or invalid JSON raises JSONException, which is only printed, so no
                // dialog appears for that response.
                JSONObject data = new JSONObject(errorMEssage).getJSONObject(ChooserStrings.decodeString(""));
                String message = data.optString(ApiErrorFields.decodeString4(""));
                // optString yields an empty string when the field is absent, and that case falls
                // back to the generic error-in-service resource text.
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
