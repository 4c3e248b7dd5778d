/*
 * Retrofit callback bound to one list index that updates a HomeController record from a string
 * response. On success, it stores the body in channelName and calls updateRecord with that body
 * and the index given at construction, returning before dismissProgress. An error body is parsed
 * as JSON and a nested message string is shown, with a decoded fallback when that string is empty.
 * onFailure shows a toast and dismisses progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.ValueStrings;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedCallback implements Callback<String> {
    final int index;
    final HomeController owner;

    IndexedCallback(HomeController sportsLiveListAdapter, int i) {
        this.owner = sportsLiveListAdapter;
        this.index = i;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.channelName = response.body();
            owner.updateRecord(owner.channelName, index);
            return;
        }

        ResponseBody responseBody = response.errorBody();
        try {
            assert responseBody != null;
            String string = responseBody.string();
            String errorMsg = new JSONObject(string).getJSONObject(MeetingUiStrings.decode("")).optString(ValueStrings.decode6(""));
            if (!errorMsg.isEmpty()) {
                owner.showMessageDialog(errorMsg);
            } else {
                owner.showMessageDialog(MeetingUiStrings.decode(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            owner.dismissProgress();
        }
        owner.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, ValueStrings.decode6(""), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
