/*
 * Handles the launcher's reply to a session check, then continues with uploadSessionRecords. A
 * successful reply with a non-zero numeric flag first clears the local database table, so the
 * upload that follows runs against an emptied table. Error replies and network failures skip the
 * clearing and go straight to the upload. If reading or parsing the reply throws, the upload is
 * not called.
 */
package com.drabevan.sarda.Activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherResponseCallback implements Callback<String> {
    final LauncherActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful())
            try {
                String authToken = response.body();
                assert authToken != null;
                JSONObject resultObject = new JSONObject(authToken);
                int shouldSyncSession = resultObject.optInt(com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories.decode(""));
                // optInt returns 0 when the key is absent, so a missing flag leaves the table
                // untouched. Any non-zero value clears it.
                if (shouldSyncSession != 0) {
                    activity.database.clearTable();
                }
                activity.uploadSessionRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                errorBody.string();
                response.code();
                // An IOException while reading the error body jumps to the catch and skips this
                // upload call.
                activity.uploadSessionRecords();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    LauncherResponseCallback(LauncherActivity screen) {
        this.activity = screen;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.uploadSessionRecords();
    }
}
