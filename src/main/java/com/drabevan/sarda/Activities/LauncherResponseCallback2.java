/*
 * Handles LauncherActivity's Retrofit string response. On an HTTP success it parses the body as
 * JSON and stores a SessionRecord with account key 1 when the integer under the PaddedCipher.keyOf
 * key is nonzero. It then calls submitRatings. On an HTTP error it reads the error body, and on an
 * HTTP error or a transport failure it dismisses the progress dialog if it is showing.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.media.PaddedCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherResponseCallback2 implements Callback<String> {
    final LauncherActivity activity;

    LauncherResponseCallback2(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                final String readStream = response.body();
                assert readStream != null;
                JSONObject json = new JSONObject(readStream);
                // getInt throws a JSONException when the key is absent or not numeric, and the
                // catch below then skips both the insert and submitRatings.
                int code = json.getInt(PaddedCipher.keyOf(""));

                if (code != 0) {
                    SessionRecord sessionRecord = new SessionRecord();
                    sessionRecord.setAccountKey(1L);

                    activity.database.addSession(sessionRecord);
                }

                // Runs for zero and nonzero codes alike; this path leaves the progress dialog as
                // it is.
                activity.submitRatings();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;
                int code = response.code();
                String data = responseBody.string();

            } catch (IOException e) {
                e.printStackTrace();
            }

            if ((activity.progressDialog.isShowing())) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if ((activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();
        }

    }
}
