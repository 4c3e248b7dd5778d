/*
 * Retrofit callback for a string request made by HomeController. A successful body is stored in
 * channelName and handed to handleRecordResponse. For an error response, the error body is parsed
 * as JSON and a message from a nested object is shown in a dialog, with a decoded fallback text
 * when that message is empty, and then progress is dismissed. A transport failure shows a short
 * toast and also dismisses progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorMessageCallback implements Callback<String> {
    final HomeController homeController;

    ErrorMessageCallback(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful is true only for HTTP codes 200 to 299.
        if (response.isSuccessful()) {
            // channelName is shared state on HomeController. Each successful call overwrites it,
            // and ResultCallback3 writes the same field.
            homeController.channelName = response.body();
            homeController.handleRecordResponse(homeController.channelName);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // The error body is read once as text. A read failure, text that is not JSON, or a
                // missing nested object throws and skips the dialog.
                String jsonString = errorBody.string();

                // Parse the JSON String as a JSONObject
                JSONObject jsonObject = new JSONObject(jsonString);

                // Access the nested JSONObject
                JSONObject nestedObject = jsonObject.getJSONObject(com.drabevan.sarda.AppKeys.decode(""));

                // Retrieve values from the nested object
                String message = nestedObject.optString(com.drabevan.sarda.ZoomRio.keys.ZoomRioKeyHolder.CategoryKeys.decode(""));
                // optString returns an empty string for a missing key, so this check covers both
                // an absent and a blank message.
                if (!message.isEmpty()) {
                    homeController.showMessageDialog(message);
                } else {
                    homeController.showMessageDialog(com.drabevan.sarda.AppKeys.decode(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                homeController.dismissProgress();
            }
            // This runs whether or not parsing succeeded, so progress is dismissed after every
            // error response that reaches here.
            homeController.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure covers requests that produced no HTTP response, such as network or conversion
        // errors.
        Toast.makeText(homeController.activity, com.drabevan.sarda.ZoomRio.keys.ZoomRioKeyHolder.CategoryKeys.decode(""), Toast.LENGTH_SHORT).show();
        homeController.dismissProgress();
    }
}
