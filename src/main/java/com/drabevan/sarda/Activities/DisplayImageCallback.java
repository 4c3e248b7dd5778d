/*
 * Routes the result of an asynchronous Retrofit call back into the image activity. A successful
 * body goes to handleResponse. An HTTP error body is parsed for a message to show. A transport
 * failure shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.CommonKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayImageCallback implements Callback<String> {
    final DisplayImage image;

    DisplayImageCallback(DisplayImage image) {
        this.image = image;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String requestId = response.body();
            // The status code is stored on the activity in both branches before the body is used.
            image.responseCode = response.code();
            image.handleResponse(requestId);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                image.responseCode = response.code();
                String message = errorBody.string();
                JSONObject jObjError = new JSONObject(message);
                // A missing outer key makes getJSONObject throw, so nothing is shown and the error
                // is only printed. A missing inner key gives an empty string and so the generic
                // service-error text.
                String userId = jObjError.getJSONObject(RawDataKeys.lookupKey("")).optString(CommonKeys.lookupKey(""));
                if (!userId.isEmpty()) image.showMessage(userId);
                else
                    image.showMessage(image.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(image.getApplicationContext(), image.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
