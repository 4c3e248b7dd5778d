/*
 * Retrofit callback that passes a successful string body to HomeController's status handling after
 * storing it in channelName, returning before any progress dismissal. For an error response, it
 * parses the body as JSON and shows the string under a nested key, or a decoded fallback when that
 * string is empty. A transport failure shows a toast, and every non-success path dismisses
 * progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.InfoStrings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.support.ViewStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<String> {
    final HomeController owner;

    ResultCallback(HomeController sportsLiveListAdapter) {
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
            String errorMsg = new JSONObject(string).getJSONObject(InfoStrings.decode("")).optString(ViewStrings.decode4(""));
            if (!errorMsg.isEmpty()) {
                owner.showMessageDialog(errorMsg);
            } else {
                owner.showMessageDialog(InfoStrings.decode(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            owner.dismissProgress();
        }
        owner.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, ViewStrings.decode4(""), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
