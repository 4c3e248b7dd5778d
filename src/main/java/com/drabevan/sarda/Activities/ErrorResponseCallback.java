/*
 * Routes the string reply of a Retrofit call made for MainActivity. A successful body goes to
 * importJsonRecords. An error body is parsed as JSON to find a nested message, which is shown in
 * an info dialog. The error path and onFailure both dismiss progressDialog3 if it is showing, and
 * each handler ends by hiding progressBar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the records request.
 */
class ErrorResponseCallback implements Callback<String> {

    final MainActivity mainActivity;

    ErrorResponseCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Handles successful or failed response.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            // On success this callback leaves progressDialog3 alone; only the error branch and
            // onFailure dismiss it.
            mainActivity.importJsonRecords(responseString);
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                assert errorResponse != null;
                String errorStringResponse = errorResponse.string();
                // The error body must be a JSON object holding a nested object under the decoded
                // key. Otherwise JSONException is caught and logged, and no dialog is shown.
                JSONObject jsonObject = new JSONObject(errorStringResponse);
                JSONObject errorObject = jsonObject.getJSONObject(LookupKeys.decode(""));
                // optString returns an empty string when the key is absent, which selects the
                // generic service-error text below.
                String errorMessage = errorObject.optString(PrefKeys.decode(""));
                if (!errorMessage.isEmpty()) {
                    mainActivity.showInfoDialog(errorMessage);
                } else {
                    mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // This dismissal sits outside the try, so it runs even when reading or parsing the
            // error body failed.
            if (mainActivity.progressDialog3 != null) {
                if (mainActivity.progressDialog3.isShowing()) {
                    mainActivity.progressDialog3.dismiss();
                }
            }
        }
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles a failed request.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (mainActivity.progressDialog3 != null) {
            if (mainActivity.progressDialog3.isShowing()) {
                mainActivity.progressDialog3.dismiss();
            }
        }
        // Network or conversion failures show only a short toast, not the info dialog used for
        // server error replies.
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
