/*
 * Handles the string result of a Retrofit call for ContentListActivity1. On success it reads an
 * integer from the JSON body and, when that integer is nonzero, clears a database table before
 * asking the activity to sync modules. HTTP errors and transport failures also end in syncModules,
 * unless reading or parsing throws first.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Models.DisplayStrings;
import com.drabevan.sarda.crypto.ResponseKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActivityResponseCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final DatabaseHelper dbHelper;

    ActivityResponseCallback(ContentListActivity1 activity, DatabaseHelper dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                assert responseBody != null;

                JSONObject jsonObject = new JSONObject(responseBody);

                // optInt returns 0 when the key is absent or not numeric, so a missing field
                // leaves the table untouched.
                int id = jsonObject.optInt(ResponseKeys.decode(""));
                if (id != 0) {
                    dbHelper.clearTable();
                }
                activity.syncModules();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        ResponseBody responseErrorBody = response.errorBody();
        try {
            assert responseErrorBody != null;
            String error = responseErrorBody.string();
            int respCode = response.code();

            // syncModules runs before the message, so the activity refreshes even on an HTTP
            // error. The message is the error body, a separator string and the status code.
            activity.syncModules();
            activity.showMessage(error + DisplayStrings.decode("") + respCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.syncModules();
    }
}
