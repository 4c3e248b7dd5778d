/*
 * Retrofit callback that passes a successful string body and its request code to the
 * HomeController's parseAndSaveResponse. For an HTTP error it parses the error body as JSON and
 * shows either the nested error message or a fallback text, then hides the static
 * HomeController.progressBar. A transport failure only hides that progress bar and shows no
 * message.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.Models.ResumeContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.helpers.KeyLookup;

class ResponseCallback implements Callback<String> {
    final int requestCode;
    final HomeController host;


    /**
     * The request code given here is handed back to the controller along with a successful body.
     */
    ResponseCallback(HomeController outer, int requestCode) {
        this.host = outer;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();

            host.parseAndSaveResponse(responseBody, requestCode);


        } else {
            String errorMessage;
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorResponse);
                // A missing key makes getJSONObject throw JSONException, so neither dialog is
                // shown. An empty or absent message falls through to the fallback text.
                JSONObject errorObject = jsonObject.getJSONObject(KeyLookup.decode(""));
                errorMessage = errorObject.optString(ResumeContent.decodeAlt(""));
                if (!errorMessage.isEmpty()) {
                    host.showMessageDialog(errorMessage);

                } else {
                    host.showMessageDialog(KeyLookup.decode(""));

                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
            // The bar is hidden after the try, so it goes away even when the error body cannot be
            // read or parsed. Because progressBar is static, it must be set before any response
            // arrives.
            HomeController.progressBar.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        HomeController.progressBar.setVisibility(View.INVISIBLE);

    }
}
