/*
 * Retrofit callback for a MainActivity request made for one tenant, whose id is captured at
 * construction. A successful body is handed with that id to checkTenant. An error response parses
 * the error JSON, shows its message or the generic service-error text, then hides the progress
 * bar. A transport failure only hides the progress bar and shows no message.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainLoadCallback implements Callback<String> {

        final MainActivity activity;
        /**
         * Tenant id the request was made for, passed back unchanged to checkTenant with the
         * response body.
         */
        final String tenantId;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String jsonResponse = response.body();
                assert jsonResponse != null;
                // The progress bar is left as it is on the success path.
                activity.checkTenant(tenantId, jsonResponse);
            } else {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                try {
                    String res = errorBody.string();
                    JSONObject jsonObject1 = new JSONObject(res);
                    JSONObject jsonObject = jsonObject1.getJSONObject(TransferStats.decodeKey(""));
                    String message = jsonObject.optString(LogTags.decodeText(""));
                    if (!message.isEmpty()) {
                        activity.showInfoDialog(message);
                    } else {
                        activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block so the progress bar is hidden even when the error
                // body cannot be read or parsed.
                activity.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }

    MainLoadCallback(MainActivity mainactivity, String tenant) {
        activity = mainactivity;
        tenantId = tenant;
    }
    }
