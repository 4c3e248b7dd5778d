/*
 * Retrofit callback for MainActivity's profile request. A successful body goes to
 * handleProfileResponse. An error response hides the loading bar, parses the error body as JSON
 * and shows either the server's message or the generic service-error text through showInfoDialog.
 * A transport failure shows a short error toast and hides the loading bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainDataCallback implements Callback<String> {

        final MainActivity activity;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String jsonResponse = response.body();
                // The loading bar is not hidden on this path.
                activity.handleProfileResponse(jsonResponse);
            } else {
                activity.loadingBar.setVisibility(View.INVISIBLE);
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                try {
                    // Reading the body consumes it; a non-JSON body or a missing nested object
                    // throws, which is caught below, so no dialog appears on that path.
                    String res = errorBody.string();
                    JSONObject jsonObject1 = new JSONObject(res);
                    JSONObject jsonObject = jsonObject1.getJSONObject(ConfigModel.decodeKey(""));
                    String message = jsonObject.optString(Question.decodeKey(""));
                    // optString gives an empty string when the field is absent, which selects the
                    // generic resource text.
                    if (!message.isEmpty()) {
                        activity.showInfoDialog(message);
                    } else {
                        activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            activity.loadingBar.setVisibility(View.INVISIBLE);
        }

    MainDataCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }
    }
