/*
 * Retrofit callback that stores a successful body in HomeController.channelName and passes it to
 * handleStatusResponse. On an HTTP error it parses the error body as JSON, shows the nested
 * message or a decoded fallback text, and dismisses progress. A network failure shows a toast and
 * dismisses progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StringResponseCallback4 implements Callback<String> {
    final HomeController homeController;

    StringResponseCallback4(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The field is overwritten even when the body is null, and handleStatusResponse
            // receives that same value.
            homeController.channelName = response.body();
            homeController.handleStatusResponse(homeController.channelName);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String err = errorBody.string();
                JSONObject json = new JSONObject(err);
                JSONObject metaObj = json.getJSONObject(FrameInfo.decodeString(""));
                // optString returns an empty string for a missing key, which selects the decoded
                // fallback text.
                String errorMessage = metaObj.optString(LogTags.decodeString(""));
                if(!errorMessage.isEmpty()){
                    homeController.showMessageDialog(errorMessage);
                }else {
                    homeController.showMessageDialog(FrameInfo.decodeString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                homeController.dismissProgress();
            }
            // Runs after the try block whether or not the error body could be read and parsed.
            homeController.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(homeController.activity, LogTags.decodeString(""), Toast.LENGTH_SHORT).show();
        homeController.dismissProgress();
    }
}
