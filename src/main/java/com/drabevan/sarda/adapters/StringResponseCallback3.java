/*
 * Handles the reply to a request that carries a string value from a HomeController. Success passes
 * the body and that value to importRecords and returns without closing the progress indicator
 * here. An error body's nested JSON message, or a fallback text, is shown in the host's message
 * dialog, and the progress indicator is then closed. A transport failure only closes the progress
 * indicator.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.ZoomRio.util.ResponseKeys;

class StringResponseCallback3 implements Callback<String> {

    final HomeController host;
    final String value;

    StringResponseCallback3(HomeController activityContext, String data) {
        this.host = activityContext;
        this.value = data;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String output = response.body();
            host.importRecords(output, this.value);
            return;

        } else {

            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorBody = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorBody);
                JSONObject errorObject = jsonObject.getJSONObject(DisplayServiceStrings.lookup(""));
                String message = errorObject.optString(ResponseKeys.lookup(""));
                if (!message.isEmpty()) {
                    host.showMessageDialog(message);
                } else {
                    host.showMessageDialog(DisplayServiceStrings.lookup(""));
                }
            } catch (IOException | JSONException e) {
                // When parsing fails, dismissProgress runs here and again after the catch.
                host.dismissProgress();
                e.printStackTrace();
            }
        }
        // Reached only by the error path, since success returns above.
        host.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        host.dismissProgress();
    }
}
