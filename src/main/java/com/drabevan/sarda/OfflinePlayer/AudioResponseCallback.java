/*
 * Handles the result of a Retrofit call whose body is a String, for the audio player activity. A
 * successful response stores its status code in the activity's attempts field and passes the body
 * to saveQueryResponse. An error response also records the code, parses the error body as JSON and
 * shows the nested message, or a generic service error when that message is empty. A transport
 * failure shows only a short generic error toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioResponseCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final NewRioActivity_Audio_Local activity;

    AudioResponseCallback(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String jsonData;
        if (response.isSuccessful()) {
            jsonData = response.body();
            // The status code is written before saveQueryResponse runs, so that method already
            // sees the new attempts value.
            activity.attempts = response.code();
            activity.saveQueryResponse(jsonData);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                activity.attempts = response.code();
                // ResponseBody.string() reads and consumes the whole body, so it can be read only
                // once per response.
                jsonData = errorBody.string();
                // optString returns an empty string when the inner key is absent, which leads to
                // the generic message below. A missing outer object throws JSONException instead,
                // which is only logged, so no message is shown at all.
                String errorMsg = new JSONObject(jsonData).getJSONObject(RawDataKeys2.decrypt("")).optString(RatingDao.decrypt(""));
                if (!errorMsg.isEmpty()) {
                    activity.showMessage(errorMsg);
                } else {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The application context is used, so the toast does not depend on the activity's window.
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
