/*
 * Retrofit callback for an account page request. Only error responses produce visible output: the
 * error body is parsed as JSON, and the nested message text is shown through showMessageDialog, or
 * a decoded default if that text is empty. A transport failure only hides the progress bar, and
 * each completed path ends the same way.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.ZoomRio.support.strings.ResponseStrings;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountResponseCallback implements Callback<String> {
    final MyAccountPage page;

    MyAccountResponseCallback(MyAccountPage myAccountPage) {
        this.page = myAccountPage;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String resp = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            String errMsg = "";
            try {
                assert errorBody != null;

                JSONObject jsonObject = new JSONObject(errorBody.string());
                // A missing message object throws JSONException, which is printed, and no dialog
                // is shown.
                JSONObject message = jsonObject.getJSONObject(ResponseStrings.decode(""));
                errMsg = message.optString(ActionRecord.decode(""));

                // optString returns an empty string for an absent key, so that case falls to the
                // decoded default message.
                if (!Objects.equals(errMsg, "")) {
                    this.page.showMessageDialog(errMsg);
                } else {
                    this.page.showMessageDialog(ResponseStrings.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        this.page.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        this.page.progressBar.setVisibility(View.INVISIBLE);
    }
}
