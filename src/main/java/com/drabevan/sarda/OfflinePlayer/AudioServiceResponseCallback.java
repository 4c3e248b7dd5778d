/*
 * Handles the result of an asynchronous string request for NewRioActivity_Audio_Local, storing the
 * HTTP status in the activity's responseCode and handing it either the body or a message to show.
 * A successful response passes the raw body to handleResponse. An HTTP error parses the error body
 * as JSON to find a message for showMessage, with a generic resource string as the fallback. A
 * transport failure shows a short toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.Network.StreamUtils;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.support.KeyTexts;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioServiceResponseCallback implements Callback<String> {
    /**
     * Set to true in the static block, so the AssertionError branch below is never taken.
     */
    private static final boolean $assertionsOff;
    final NewRioActivity_Audio_Local activity;

    static {
        $assertionsOff = true;
    }

    AudioServiceResponseCallback(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();

            // The status is stored before handleResponse is called, so the activity already holds
            // it while the body is processed.
            activity.responseCode = response.code();
            activity.handleResponse(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!$assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                activity.responseCode = response.code();
                String errorBodyString = errorBody.string();
                // getJSONObject throws JSONException when the nested object is absent, and the
                // catch below only logs it, so no message appears. optString instead returns an
                // empty string for a missing field, which leads to the generic message.
                String errorMessage = new JSONObject(errorBodyString).getJSONObject(StreamUtils.lookup("")).optString(KeyTexts.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessage(errorMessage);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
