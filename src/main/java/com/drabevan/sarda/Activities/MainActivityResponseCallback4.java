/*
 * Retrofit callback for a string request made from MainActivity. A successful body is stored as
 * the activity's nonceValue and handed to handleRecordByType, together with the request type fixed
 * at construction. On an HTTP error it parses the error body as JSON, reads a nested object and
 * shows its detail text, or a fallback message, in an info dialog. A network failure shows a toast
 * instead. The progress indicator is hidden after errors and failures, while success only passes
 * the body on.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback4 implements Callback<String> {

    final MainActivity activity;
    final int type;

    MainActivityResponseCallback4(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {

            activity.nonceValue = response.body();
            activity.handleRecordByType(activity.nonceValue, type);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;
                // A Retrofit error body can be read only once, so it is consumed here into a
                // string.
                String jsonValue = errorBody.string();
                JSONObject jsonObject = new JSONObject(jsonValue).getJSONObject(ConnectionConfig.decodeString(""));
                // optString yields an empty string for a missing key, so a missing field and an
                // empty field both lead to the fallback message.
                String details = jsonObject.optString(ViewAnimUtils.decodeString(""));

                if (!details.isEmpty()) {
                    activity.showInfoDialog(details);
                } else {
                    activity.showInfoDialog(ConnectionConfig.decodeString(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                activity.hideProgress();
            }

            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, ViewAnimUtils.decodeString(""), Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }
}
