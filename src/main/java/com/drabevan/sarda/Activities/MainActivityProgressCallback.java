/*
 * Handles MainActivity's settings request. A successful body is stored on activity.authToken2 and
 * passed to parseSettings. Error replies and network failures close the progress dialog if it is
 * still showing. On an error reply the body is parsed as JSON down to a nested message, but that
 * message is not displayed.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityProgressCallback implements Callback<String> {
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The raw body is saved on the activity and then handed to parseSettings. This path
            // leaves the progress dialog as it is.
            activity.authToken2 = response.body();
            assert activity.authToken2 != null;
            activity.parseSettings(activity.authToken2);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject errorObject = new JSONObject(errorString);
                // getJSONObject throws when the nested object is missing. The catch below absorbs
                // it, so the dialog is still dismissed afterwards.
                JSONObject detailObject = errorObject.getJSONObject(RawDataKeys2.decode(""));
                String errorMessage = detailObject.optString(RawDataKeys2.decode(""));
                errorMessage.isEmpty();

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // The isShowing check avoids dismissing a dialog that is already closed. Both the
            // error branch and onFailure use the same guard.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    MainActivityProgressCallback(MainActivity screen)
    {
        this.activity = screen;
    }
}
