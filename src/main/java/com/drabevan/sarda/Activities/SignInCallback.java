/*
 * Handles the response to a SignInActivity request. A successful response reads the body and then
 * hides the progress bar. An error response parses its JSON body for a message shown in an error
 * dialog. It then clears both password fields, shows the login and email buttons again and hides
 * the login title; a transport failure performs the same reset without a dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.TheoryPapers.PDFCreater.KeyLookup;
import com.drabevan.sarda.TheoryPapers.Utils.PrefKey;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback implements Callback<String> {

    final SignInActivity activity;

    SignInCallback(SignInActivity a) {
        this.activity = a;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String responseText = errorBody.string();
                JSONObject jsonObject = new JSONObject(responseText);
                // A malformed body or a missing nested object throws JSONException, so no dialog
                // appears, but the form is still reset below.
                JSONObject obj = jsonObject.getJSONObject(KeyLookup.getText(""));
                // optString yields an empty string for an absent key, which selects the fixed
                // fallback message.
                String message = obj.optString(PrefKey.getText(""));
                if (!message.isEmpty()) {
                    activity.showErrorDialog(message);
                } else {
                    activity.showErrorDialog(KeyLookup.getText(""));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
            // The reset runs after the try even when reading or parsing failed, so the user can
            // try again with empty password fields.
            activity.passwordField.setText("");
            activity.confirmPasswordField.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.emailButton.setVisibility(View.VISIBLE);
            activity.loginTitle.setVisibility(View.GONE);
        }
        // Reached on both success and error, so the bar is hidden whatever the HTTP status.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On failure the bar is hidden first, then the form is reset the same way as for an HTTP
        // error.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.passwordField.setText("");
        activity.confirmPasswordField.setText("");
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.emailButton.setVisibility(View.VISIBLE);
        activity.loginTitle.setVisibility(View.GONE);
    }
}
