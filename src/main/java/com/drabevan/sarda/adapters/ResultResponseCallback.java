/*
 * Handles the server's reply to a progress upload from a HomeController. When a successful JSON
 * body has a nonzero status field, a SessionRecord with state 1 is written through updateReading
 * on the database helper. sendProgressToServer is called again after a parsed success, a read
 * error body or a transport failure. It is not called when parsing or reading throws, and those
 * exceptions are only logged.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;
import com.drabevan.sarda.database.DatabaseHelper;

class ResultResponseCallback implements Callback<String> {

    final HomeController host;
    final DatabaseHelper helper;

    ResultResponseCallback(HomeController hostActivity, DatabaseHelper dbHelper) {

        this.host = hostActivity;
        this.helper = dbHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String message = response.body();
                assert message != null;
                JSONObject obj = new JSONObject(message);
                // getInt throws when the field is missing or not numeric, which skips both the
                // update and the next send.
                int status = obj.getInt(PrefKeysB.lookup(""));
                if (status != 0) {
                    SessionRecord entry = new SessionRecord();
                    // Only the state is set on the new record before it is passed to
                    // updateReading.
                    entry.setState(1L);
                    helper.updateReading(entry);
                }
                host.sendProgressToServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorBody = responseBody.string();
                int errorCode = response.code();
                host.sendProgressToServer();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        host.sendProgressToServer();
    }
}
