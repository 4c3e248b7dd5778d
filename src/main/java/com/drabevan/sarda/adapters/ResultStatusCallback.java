/*
 * Retrofit callback for an upload request. On success it reads an integer from the JSON body and,
 * when that integer is non-zero, inserts a SessionRecord with status 1 through DatabaseHelper.
 * Success, HTTP error and network failure all call HomeController.uploadProgress, unless reading
 * or parsing throws first. An HTTP error also shows the error body together with the status code.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.SettingsKeyGroup.PrefKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultStatusCallback implements Callback<String> {
    final HomeController owner;
    /**
     * Database helper that receives the inserted SessionRecord.
     */
    final DatabaseHelper listener;

    ResultStatusCallback(HomeController homeController, DatabaseHelper databaseHelper) {
        this.owner = homeController;
        this.listener = databaseHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful())

        {
            try {
                String text = response.body();
                assert text != null;
                JSONObject jsonObject2 = new JSONObject(text);
                // getInt throws when the key is missing or not numeric, which skips both the
                // insert and uploadProgress and ends in the catch.
                int type = jsonObject2.getInt(PrefKeys.decodeString(""));
                // For example, a value of 3 inserts one session and 0 inserts none; either way
                // uploadProgress runs next.
                if (type != 0) {
                    SessionRecord session = new SessionRecord();
                    session.setStatus(1L);
                    listener.insertSession(session);
                }
                owner.uploadProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String err = errorBody.string();
                int statusCode = response.code();
                // Runs only after the error body has been read; if string() throws, neither this
                // call nor the dialog happens.
                owner.uploadProgress();
                // The message joins the raw error body, a decoded string and the HTTP code, e.g.
                // the body text followed by that string and 500.
                owner.showMessageDialog2(err + ApiClientSettings.decodeString("") + statusCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.uploadProgress();
    }
}
