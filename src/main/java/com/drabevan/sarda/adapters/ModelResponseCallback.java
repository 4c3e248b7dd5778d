/*
 * Passes a successful response string to HomeController.processResponse along with the MediaRecord
 * and list position captured at construction. An error response is parsed as JSON, and the text of
 * one field of a nested object is shown through showMessageDialog, with a fixed fallback text when
 * that field is empty or missing. Progress is dismissed after any error response. A failure only
 * dismisses progress and gives the user no message.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.CountryCodeKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ModelResponseCallback implements Callback<String> {

    final HomeController owner;
    final int position;
    final MediaRecord model;

    ModelResponseCallback(HomeController owner, MediaRecord model, int position) {
        this.owner = owner;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // This callback does not dismiss progress on the success path and leaves that to
            // processResponse.
            owner.processResponse(response.body(), model, position);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObj = jsonObject.getJSONObject(CountryCodeKeys.lookup(""));
                String errorMsg = jsonObj.optString(ApiClientSettings.lookup(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessageDialog(errorMsg);
                } else {
                    owner.showMessageDialog(CountryCodeKeys.lookup(""));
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
        owner.dismissProgress();
    }
}
