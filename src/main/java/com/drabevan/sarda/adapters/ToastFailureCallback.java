/*
 * Callback whose successful body goes to HomeController.handleDeregisterResponse. On an error
 * response it reads the error body as JSON and shows the string from one field of a nested object
 * through showMessageDialog, or a fixed fallback text when that field is empty or missing, and
 * then dismisses progress. A read or parse error skips the dialog but still dismisses progress. A
 * network failure shows a short toast and dismisses progress.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.PreferenceKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ToastFailureCallback implements Callback<String> {
    final HomeController owner;

    ToastFailureCallback(HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // The success path does not dismiss progress here.
            owner.handleDeregisterResponse(responseString);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObj = jsonObject.getJSONObject(PreferenceKeys.lookup(""));
                String errorMsg = jsonObj.optString(ChangeRecord.lookup(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessageDialog(errorMsg);
                } else {
                    owner.showMessageDialog(PreferenceKeys.lookup(""));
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
        Toast.makeText(owner.activity, ChangeRecord.lookup(""), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
