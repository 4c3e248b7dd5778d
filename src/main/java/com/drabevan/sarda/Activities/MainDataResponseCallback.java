/*
 * Handles a Retrofit call that returns a String for MainActivity. A non-2xx reply has its error
 * body parsed as JSON, and a message read from a nested object is shown in an info dialog. A fixed
 * fallback text from CategoryKeys is shown when that message is empty, and the progress indicator
 * is then hidden. A successful body is stored in nonceValue before handleRecordResponse2 receives
 * it, while a network failure shows a short toast and hides progress.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.ZoomRio.common.util.CategoryKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainDataResponseCallback implements Callback<String> {
        final MainActivity activity;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // 1. Check the HTTP status code.
            if (!response.isSuccessful()) {
                ResponseBody errorBody = response.errorBody();
                try {
                    assert errorBody != null;
                    // OkHttp's string() consumes the body, so the error text can be read only
                    // once.
                    String error = errorBody.string();
                    JSONObject jObjError = new JSONObject(error);
                    // getJSONObject throws when the outer key is missing, which skips both
                    // dialogs; optString gives an empty string for a missing field and selects the
                    // fallback.
                    String msg = jObjError.getJSONObject(CategoryKeys.decode("")).optString(RangeSettings.decode(""));
                    if (!msg.isEmpty()) {
                        activity.showInfoDialog(msg);
                    } else {
                        activity.showInfoDialog(CategoryKeys.decode(""));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // A parse or read failure shows no dialog, and the hide after the catch runs
                    // again either way.
                    activity.hideProgress();
                }
                activity.hideProgress();
                return;
            }

            // 2. Store the response body and let the activity handle it.
            activity.nonceValue = response.body();
            activity.handleRecordResponse2(activity.nonceValue);
        }

        @Override
        public void onFailure(Call<String> call, Throwable throwable) {
            Toast.makeText(activity, RangeSettings.decode(""), Toast.LENGTH_SHORT).show();
            activity.hideProgress();
        }

        MainDataResponseCallback(MainActivity activity) {
            this.activity = activity;
        }
    }
