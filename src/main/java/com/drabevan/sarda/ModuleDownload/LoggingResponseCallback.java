/*
 * Callback for a string request from ContentListActivity1 that reacts visibly only to a transport
 * failure, with a short toast. On success and on HTTP errors, the body, status code and error text
 * are read and then discarded.
 */
package com.drabevan.sarda.ModuleDownload;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoggingResponseCallback implements Callback<String> {
    final ContentListActivity1 activity;


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            response.code();
            return;
        }
        ResponseBody responseBody = response.errorBody();
        try {
            assert responseBody != null;
            response.code();
            // Reading the error text consumes the body stream. A read failure is only logged.
            responseBody.string();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> paramCall, Throwable paramThrowable) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
    LoggingResponseCallback(ContentListActivity1 paramContentListActivity) {
        this.activity = paramContentListActivity;
    }
}
