/*
 * Retrofit callback for a String request made for HomeController. A successful body is stored in
 * adapter.channelName and passed to handleRecordResponse. An error body is parsed as JSON, and a
 * nested message, or a fallback text when that message is empty, is shown in a dialog. On a
 * network failure it shows a short toast, and both failure paths end by calling dismissProgress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class ErrorResponseCallback2 implements Callback<String> {
        final HomeController adapter;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {

            if (response.isSuccessful()) {
                // The success branch does not call dismissProgress itself, unlike the error and
                // failure branches.
                adapter.channelName = response.body();

                adapter.handleRecordResponse(adapter.channelName);
            } else {
                ResponseBody errorBody = response.errorBody();
                try {
                    assert errorBody != null;
                    String responseCastErrorBody = errorBody.string();
                    JSONObject jsonObject = new JSONObject(responseCastErrorBody);
                    JSONObject jsonError = jsonObject.getJSONObject(StringKeys.decode(""));
                    // optString returns an empty string rather than null when the key is missing,
                    // so the isEmpty check is enough to pick the fallback text. A missing outer
                    // object instead throws JSONException, which is printed without showing any
                    // dialog.
                    String token = jsonError.optString(PrefKeys.decode(""));

                    if (!token.isEmpty()) {
                        adapter.showMessageDialog(token);
                    } else {
                        adapter.showMessageDialog(StringKeys.decode(""));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    adapter.dismissProgress();
                }
                adapter.dismissProgress();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(adapter.activity, PrefKeys.decode(""), Toast.LENGTH_SHORT).show();
            adapter.dismissProgress();
        }

        ErrorResponseCallback2(HomeController adapter) {
            this.adapter = adapter;
        }
    }
