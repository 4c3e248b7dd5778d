/*
 * Retrofit callback for a string response that feeds HomeController's status handling. A
 * successful body is stored in channelName and passed to handleStatusResponse, returning before
 * dismissProgress is reached. An error body is parsed as JSON, and the string under a nested key
 * is shown; when that string is empty, a decoded fallback is shown instead. onFailure shows a
 * toast and dismisses progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.BodyStrings;
import com.drabevan.sarda.ModuleDownload.DownloadStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorAwareCallback implements Callback<String> {
    final HomeController owner;

    ErrorAwareCallback(HomeController sportsLiveListAdapter) {
        this.owner = sportsLiveListAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.channelName = response.body();
            owner.handleStatusResponse(owner.channelName);
            return;
        }
        ResponseBody responseBody = response.errorBody();
        try {
            assert responseBody != null;
            String string = responseBody.string();
            String errorMsg = new JSONObject(string).getJSONObject(BodyStrings.decode6("")).optString(DownloadStrings.decode(""));
            if (!errorMsg.isEmpty()) {
                owner.showMessageDialog(errorMsg);
            } else {
                owner.showMessageDialog(BodyStrings.decode6(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            owner.dismissProgress();
        }
        owner.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, DownloadStrings.decode(""), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
