/*
 * Retrofit callback for a string service call made by the local activity. On success it records
 * the HTTP code and passes the body to saveResponse. On an error status it records the code,
 * parses the error body as JSON and shows the nested message or a generic service error. On a
 * transport failure it shows a short toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a successful service reply to the activity; otherwise shows
 * the error message from the error body or a generic one.
 */
class ServiceResponseCallback implements Callback<String> {

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String apiResponse = response.body();
            // errorCount receives the HTTP status code on both the success and error paths, not a
            // running count.
            activity.errorCount = response.code();
            activity.saveResponse(apiResponse);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                // The assert is checked only when assertions are enabled; the code below expects a
                // non-null error body.
                assert responseBody != null;
                activity.errorCount = response.code();
                // string() reads the whole error body and can be called only once per body.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                // getJSONObject throws JSONException when the outer key is missing, and the catch
                // only prints it, so no message is shown; optString returns an empty string for a
                // missing inner key, which selects the generic message.
                String errorMessage = jsonObject.getJSONObject(
                        ApiResponseKeys.decode(""))
                        .optString(ChooserStrings.decode(""));

                if (!errorMessage.isEmpty()) {
                    activity.showMessage(errorMessage);
                } else {
                    activity.showMessage(activity.resources
                            .getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    ServiceResponseCallback(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    final NewRioActivity_Local activity;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Runs for network or conversion failures, where there is no response code, so errorCount
        // is left unchanged.
        Toast.makeText(activity.getApplicationContext(),
                activity.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
    }
}
