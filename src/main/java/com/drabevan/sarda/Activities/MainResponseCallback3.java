/*
 * Handles a Retrofit String callback for MainActivity. On success the body is stored in the
 * activity's nonceValue field and passed to handleRecordResponse2. On an HTTP error the JSON error
 * body supplies a message for showInfoDialog, with a fixed fallback text when that message is
 * empty. On a transport failure a toast is shown. Both the error path and the failure path end
 * with hideProgress.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback3 implements Callback<String> {
    private final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is kept on the activity, so it stays available after this callback returns.
            activity.nonceValue = response.body();
            activity.handleRecordResponse2(activity.nonceValue);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String bodyString = responseBody.string();
                JSONObject jObjError = new JSONObject(bodyString);
                // getJSONObject throws when the nested object is absent, sending control to the
                // catch. optString returns an empty string when only the field is missing, which
                // selects the fallback dialog.
                String message = jObjError.getJSONObject(RatingDao.decode("")).optString(RawDataStrings.decode(""));
                if (!message.isEmpty())
                    activity.showInfoDialog(message);
                else
                    activity.showInfoDialog(RatingDao.decode(""));

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                activity.hideProgress();
            }

            // This runs after both the dialog branch and the catch branch, so the progress
            // indicator is dismissed whatever the parsing outcome.
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, RawDataStrings.decode(""), Toast.LENGTH_SHORT).show();
        activity.hideProgress();
    }

    MainResponseCallback3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
