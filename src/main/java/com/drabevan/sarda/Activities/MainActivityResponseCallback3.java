/*
 * Handles the Retrofit reply of a main-screen request. On an error status it takes a message from
 * a nested JSON object in the error body and shows it in an info dialog, with a generic
 * service-error text as the fallback. Success, error status and transport failure all end by
 * hiding the progress bar and calling runStatement3.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback3 implements Callback<String> {
    final MainActivity activity;

    MainActivityResponseCallback3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            final ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorBodyString = errorBody.string();
                JSONObject object = new JSONObject(errorBodyString);
                JSONObject object1 = object.getJSONObject(ConnectionConfig.decode(""));
                String localMessage = object1.optString(ConnectionConfig.decode(""));

                // optString yields an empty string when the key is missing, which selects the
                // fallback text.
                if (!localMessage.isEmpty()) {
                    activity.showInfoDialog(localMessage);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // An error body that is not JSON or lacks the nested object ends here, and no
                // dialog is shown.
                e.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.runStatement3();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.runStatement3();
    }
}
