/*
 * Retrofit callback that only inspects the outcome: a successful body is parsed as JSON and the
 * result discarded, an error body is read and discarded, and a failed call is ignored.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {

    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Parse errors, including a null body when assertions are disabled, are caught and
        // printed.
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                assert responseBody != null;
                new JSONObject(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // string() reads the whole error body into memory; only IOException is caught
                // around it.
                errorBody.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    ResponseCallback(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
