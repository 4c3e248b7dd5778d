/*
 * Retrofit callback bound to a list position. On success it stores the returned string in
 * HomeController.channelName and calls saveRecord with that string and the position. On an error
 * response it parses the error body as JSON, takes one string field of a nested object and shows
 * it in a message dialog, or shows a fixed fallback text when that field is missing or empty, and
 * then dismisses progress. A network failure shows a toast and dismisses progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedModelResponseCallback implements Callback<String> {

    final HomeController owner;
    /**
     * Index of the row the request was made for, passed unchanged to saveRecord.
     */
    final int position;

    IndexedModelResponseCallback(HomeController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.channelName = response.body();
            owner.saveRecord(owner.channelName, position);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObj = jsonObject.getJSONObject(RawDataKeys.lookup(""));
                String errorMsg = jsonObj.optString(SessionRecord.lookup(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessageDialog(errorMsg);
                } else {
                    owner.showMessageDialog(RawDataKeys.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                owner.dismissProgress();
            }
            owner.dismissProgress();
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, SessionRecord.lookup(""), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
