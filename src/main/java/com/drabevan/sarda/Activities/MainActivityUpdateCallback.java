/*
 * Retrofit callback that handles an update reply for MainActivity and always continues with
 * sendLastEventTime. A successful JSON body whose flag field is non-zero saves a SessionRecord
 * with id 1 through the activity's repository. Error replies pass the error text and status code
 * to getValueByName. Each path dismisses progressDialog2 when it is showing.
 */
package com.drabevan.sarda.Activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityUpdateCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                assert body != null;
                JSONObject jsonObject = new JSONObject(body);
                // getInt throws when the key is missing or not numeric, which reaches the catch;
                // the flag values treated as true are all non-zero numbers.
                if (jsonObject.getInt(com.drabevan.sarda.Models.PreferenceKeys.lookupAlt("")) != 0) {
                    com.drabevan.sarda.Models.SessionRecord lastEventTime = new com.drabevan.sarda.Models.SessionRecord();
                    // A fixed id of 1, so each save targets the same record id.
                    lastEventTime.setId(1L);
                    activity.repository.save(lastEventTime);
                }
                // Checked first so that dismiss runs only while the dialog is on screen.
                if (activity.progressDialog2.isShowing()) {
                    activity.progressDialog2.dismiss();
                }
                // Called after the dialog is gone, so the next step starts with no progress dialog
                // showing.
                activity.sendLastEventTime();
            } catch (Exception e) {
                e.printStackTrace();
                // Parse or save failures go to onFailure, which dismisses the dialog and calls
                // sendLastEventTime.
                onFailure(call, e);
            }
        } else {
            ResponseBody apiError = response.errorBody();
            try {
                assert apiError != null;
                String text = apiError.string();
                int code = response.code();
                // Called before getValueByName, so the follow-up step is not held up by the error
                // handling.
                activity.sendLastEventTime();
                // Builds error text, a separator from ServerConfig.lookupAlt("") and the HTTP
                // code; for body "x" and code 500 the argument is "x", the separator, then "500".
                activity.getValueByName(text + com.drabevan.sarda.Models.ServerConfig.lookupAlt("") + code);
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
            // Runs even if reading the error body threw, so the dialog does not stay open.
            if (activity.progressDialog2.isShowing()) {
                activity.progressDialog2.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressDialog2.isShowing()) {
            activity.progressDialog2.dismiss();
        }
        activity.sendLastEventTime();
    }
}
