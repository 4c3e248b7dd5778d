/*
 * After a session request, decides whether MainActivity clears its local table and then hands over
 * to uploadPendingEvents(). A successful body is parsed as JSON, and a nonzero integer under the
 * MeetingUiText.KeyTexts.keyOf key calls repository.clearTable() before the upload. HTTP errors
 * and transport failures skip the clear and go straight to the upload. The upload therefore
 * follows every outcome except an exception while parsing or reading a body.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainSessionCallback implements Callback<String> {
    final MainActivity activity;

    MainSessionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                final String readStream = response.body();
                assert readStream != null;
                JSONObject json = new JSONObject(readStream);
                // optInt returns 0 when the key is missing or not a number, so such a body keeps
                // the table and still uploads.
                int code = json.optInt(MeetingUiText.KeyTexts.keyOf(""));

                if (code != 0) {
                    activity.repository.clearTable();
                }

                activity.uploadPendingEvents();
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;
                int code = response.code();
                String data = responseBody.string();
                // Reached only if reading the error body succeeds; an IOException from string()
                // skips the upload.
                activity.uploadPendingEvents();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.uploadPendingEvents();
    }
}
