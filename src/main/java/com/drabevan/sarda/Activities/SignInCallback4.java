/*
 * Retrofit callback for SignInActivity's request. A successful body goes to handleRemoteList. An
 * error response shows the server's message, or a fixed fallback, and then resets the form. A
 * transport failure resets the form without any message. The progress bar is hidden on every path.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.settings.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback4 implements Callback<String> {
    final SignInActivity activity;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            this.activity.handleRemoteList(result);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                // A non-JSON body or a missing nested object lands in the catch, which only prints
                // the trace, but the form reset below still runs.
                JSONObject errorObject = (new JSONObject(errorResponse)).getJSONObject(Attempt.lookup(""));
                String message = errorObject.optString(PrefKeys.lookup(""));
                if (!message.isEmpty()) {
                    this.activity.showErrorDialog(message);
                } else {
                    this.activity.showErrorDialog(Attempt.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Clears both password fields, shows the login and email buttons again and hides the
            // title view, putting the form back into its editable state.
            this.activity.passwordField.setText("");
            this.activity.confirmPasswordField.setText("");
            this.activity.loginButton.setVisibility(View.VISIBLE);
            this.activity.emailButton.setVisibility(View.VISIBLE);
            this.activity.loginTitle.setVisibility(View.GONE);
        }

        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable t) {
        // Performs the same reset as the error branch of onResponse, without any dialog.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.passwordField.setText("");
        this.activity.confirmPasswordField.setText("");
        this.activity.loginButton.setVisibility(View.VISIBLE);
        this.activity.emailButton.setVisibility(View.VISIBLE);
        this.activity.loginTitle.setVisibility(View.GONE);
    }

    SignInCallback4(SignInActivity signInActivity) {
        this.activity = signInActivity;
    }
}
