/*
 * Retrofit callback for a call returning a String. On a 2xx response it records the status code
 * and passes the body to the activity's handleResponse; on an error status it parses the error
 * body as JSON and shows its message, or a generic service-error text, in a dialog; when the call
 * fails outright it shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.MessageKeys;
import com.drabevan.sarda.Network.ErrorKeys;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    final NewRioActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // statusCode is assigned before handleResponse, so it already holds this response's
            // code when that method runs.
            activity.statusCode = response.code();
            activity.handleResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                activity.statusCode = response.code();
                String errorString;
                // string() reads the whole error body, which OkHttp allows only once; an
                // IOException here skips the dialog.
                errorString = errorBody.string();
                JSONObject errorJSONObject = new JSONObject(errorString);
                // getJSONObject throws when the error object is missing, so no dialog appears;
                // optString returns an empty string for a missing message, which falls back to the
                // generic text.
                JSONObject serviceErrorObject = errorJSONObject.getJSONObject(ErrorKeys.errorObjectKey(""));
                String errorMessage = serviceErrorObject.optString(MessageKeys.messageKey(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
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

    ServiceResponseCallback(NewRioActivity activity) {
        this.activity = activity;
    }
}
