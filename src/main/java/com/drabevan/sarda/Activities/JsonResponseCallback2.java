/*
 * Handles the reply to a Retrofit request for MainActivity. On success it reads an integer flag
 * from the JSON body and, when that flag is nonzero, passes a reading with status 1 to
 * repository.updateReading. In the normal flow, each handler closes progressDialog2 if it is
 * showing and calls sendLastEventTime to move on. An error reply also passes its body and HTTP
 * code to getValueByName.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.AppStrings;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.SessionRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the session record update request.
 */
class JsonResponseCallback2 implements Callback<String> {

    final MainActivity mainActivity;

    /**
     * Handles successful or failed response.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseString = response.body();
                assert responseString != null;
                JSONObject jsonObject = new JSONObject(responseString);
                // getInt throws if the key is missing or not numeric. The catch below then skips
                // both the dialog dismissal and sendLastEventTime.
                int success = jsonObject.getInt(AppStrings.decode(""));
                if (success != 0) {
                    // A new SessionRecord carrying only status 1L is handed to updateReading.
                    SessionRecord sessionRecord = new SessionRecord();
                    sessionRecord.setStatus(1L);
                    mainActivity.repository.updateReading(sessionRecord);
                }
                if (mainActivity.progressDialog2.isShowing()) {
                    mainActivity.progressDialog2.dismiss();
                }

                mainActivity.sendLastEventTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                assert errorResponse != null;
                String errorStringResponse = errorResponse.string();
                // The combined text is the body, then a decoded string, then the code; for
                // example, a 500 reply gives its body text, that string, then 500.
                int errorCode = response.code();
                // Here sendLastEventTime runs before the dialog is closed, while on the success
                // path it runs after.
                mainActivity.sendLastEventTime();
                mainActivity.getValueByName(errorStringResponse + PreferenceKeys2.decode("") + errorCode);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // This sits outside the try, so the dialog closes even when reading the error body
            // throws IOException.
            if (mainActivity.progressDialog2.isShowing()) {
                mainActivity.progressDialog2.dismiss();
            }
        }
    }

    JsonResponseCallback2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Handles a failed request.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // progressDialog2 is dereferenced without a null check in every handler, so it must be set
        // before the call is enqueued.
        if (mainActivity.progressDialog2.isShowing()) {
            mainActivity.progressDialog2.dismiss();
        }
        mainActivity.sendLastEventTime();
    }
}
