/*
 * Retrofit callback for SignInActivity's login request. A successful response passes the raw body
 * to handleLoginResponse. An error response is parsed as JSON, and a message nested under a
 * decoded key is shown in an error dialog, with decoded fallback text when that message is empty.
 * The error and network-failure paths both clear the two password fields, show the login and email
 * buttons and hide loginTitle, so the form can be submitted again. Both callbacks hide the
 * progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback2 implements Callback<String> {
    private static final boolean assertionsOff = true;
    final SignInActivity activity;

    SignInCallback2(SignInActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            activity.handleLoginResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }

                String errorString = errorBody.string();
                // getJSONObject throws JSONException when the key is missing or not an object; the
                // catch logs it and no dialog appears. optString instead returns an empty string
                // for a missing message, which leads to the fallback text.
                JSONObject jsonObject = new JSONObject(errorString);
                JSONObject errorObject = jsonObject.getJSONObject(ApiClientSettings.decode(""));
                String message = errorObject.optString(ViewAnimUtils.decode(""));
                if (!message.isEmpty()) {
                    activity.showErrorDialog(message);
                } else {
                    activity.showErrorDialog(ApiClientSettings.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // This reset sits outside the try, so it also runs when parsing the error body failed.
            activity.passwordField.setText("");
            activity.confirmPasswordField.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.emailButton.setVisibility(View.VISIBLE);
            activity.loginTitle.setVisibility(View.GONE);
        }

        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure covers cases where no HTTP response arrived, such as a lost connection. It
        // shows a toast and performs the same form reset as the error branch.
        Toast.makeText(activity, ViewAnimUtils.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.passwordField.setText("");
        activity.confirmPasswordField.setText("");
        activity.emailButton.setVisibility(View.VISIBLE);
        activity.loginTitle.setVisibility(View.GONE);
    }
}
