/*
 * Retrofit string callback for MainActivity, bound to a request type given at construction.
 * Success stores the body in nonceValue and dispatches it to handleRecordByType with that type. An
 * error response's body is parsed as JSON, and the text of a nested field is shown in an info
 * dialog, with a fixed message when the field is empty or absent. A transport failure shows a
 * short toast. Progress is hidden after errors and failures only.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityTypedResponseCallback implements Callback<String> {
    final MainActivity activity;
    final int requestType;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            activity.nonceValue = response.body();
            activity.handleRecordByType(activity.nonceValue, requestType);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject jsonObject = new JSONObject(errorBody.string()).getJSONObject(PrefKeys.decodeString(""));
                String details = jsonObject.optString(RioLiveSettings.decodeString(""));
                // optString returns an empty string when the key is missing, so this branch covers
                // both an absent field and an empty one.
                if (details.isEmpty()) {
                    activity.showInfoDialog(PrefKeys.decodeString(""));
                } else {
                    activity.showInfoDialog(details);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                activity.hideProgress();
            }
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, RioLiveSettings.decodeString(""), Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }

    MainActivityTypedResponseCallback(MainActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }
}
