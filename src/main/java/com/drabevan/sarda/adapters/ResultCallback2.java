/*
 * Callback for an upload request. On success it reads an integer field from the JSON body, clears
 * the DatabaseHelper's table when that field is non-zero, and then calls uploadPendingBatches to
 * continue. An error response still continues the batch upload and then shows the error body
 * joined with the HTTP status code. A network failure just continues the upload without a message.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Models.ResumeContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback2 implements Callback<String> {

    final HomeController owner;
    final com.drabevan.sarda.database.DatabaseHelper callback;

    ResultCallback2(HomeController owner, com.drabevan.sarda.database.DatabaseHelper callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String str = response.body();
                assert str != null;
                JSONObject obj = new JSONObject(str);
                // optInt returns 0 when the field is missing or not numeric, so an absent field
                // leaves the table untouched.
                if (obj.optInt(ResumeContent.lookup("")) != 0) {
                    callback.clearTable();
                }
                owner.uploadPendingBatches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                int code = response.code();
                owner.uploadPendingBatches();
                owner.showMessageDialog3(str + ResumeContent.lookup("") + code);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.uploadPendingBatches();
    }
}
