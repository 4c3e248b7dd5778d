/*
 * Retrofit callback for the account-creation request of NopCreateAccountActivity. A successful
 * reply is parsed as JSON. When its boolean flag is true, the account id, session key and
 * verification code are copied to the activity and verifyAccount is called. Otherwise the reply's
 * message is shown and the submit button is made visible again so the user can retry. HTTP errors
 * show the server message from the JSON error body or a fallback, and transport failures show a
 * toast. Every path hides the progress bar, and every path except the success case restores the
 * submit button.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NopCreateAccountCallback implements Callback<String> {

    /**
     * The activity whose fields receive the parsed account data and whose views are updated.
     */
    final NopCreateAccountActivity activity;

    NopCreateAccountCallback(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseString = response.body();
                assert responseString != null;
                JSONObject jsonObject = new JSONObject(responseString);
                // optBoolean returns false when the key is absent or not a boolean, so such
                // replies take the failure branch.
                if (jsonObject.optBoolean(com.drabevan.sarda.ZoomRio.core.helpers.IntentActions.lookup(""))) {
                    // optInt gives 0 and optString an empty string when a key is missing, so
                    // absent fields do not throw here.
                    activity.accountId = jsonObject.optInt(com.drabevan.sarda.Models.ContactCard.lookupAlt(""));
                    activity.sessionKey = jsonObject.optString(com.drabevan.sarda.ZoomRio.core.helpers.IntentActions.lookup(""));
                    activity.verificationCode = jsonObject.optString(com.drabevan.sarda.Models.ContactCard.lookupAlt(""));
                    // Called only after all three fields have been set on the activity.
                    activity.verifyAccount();
                } else {
                    if (!responseString.isEmpty()) {
                        String message = jsonObject.optString(com.drabevan.sarda.ZoomRio.core.helpers.IntentActions.lookup(""));
                        activity.showMessageDialog(message);
                    }
                    // Restoring the button lets the user submit again after a refused request.
                    activity.submitButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            ResponseBody apiError = response.errorBody();
            try {
                assert apiError != null;
                String text = apiError.string();
                JSONObject jsonObject = new JSONObject(text);
                // A missing outer object throws JSONException; a missing inner message gives an
                // empty string and the fallback dialog.
                String errorMessage = jsonObject.getJSONObject(com.drabevan.sarda.Models.ContactCard.lookupAlt("")).optString(com.drabevan.sarda.ZoomRio.core.helpers.IntentActions.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    String error = com.drabevan.sarda.Models.ContactCard.lookupAlt("");
                    activity.showMessageDialog(error);
                }
            } catch (IOException | JSONException e) {
                activity.submitButton.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            // Runs after the dialog or the caught exception, so the button is always back for
            // error replies.
            activity.submitButton.setVisibility(View.VISIBLE);
        }
        // Hidden for all outcomes of onResponse.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, com.drabevan.sarda.ZoomRio.core.helpers.IntentActions.lookup(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A transport failure also re-enables submission so the request can be repeated.
        activity.submitButton.setVisibility(View.VISIBLE);
    }
}
