/*
 * Retrofit callback for a SignInActivity request. A successful body is passed to saveDeviceData.
 * An error response is parsed as JSON, and a nested detail text, or a fallback, is shown in an
 * error dialog. After that, both password fields are cleared, the OTP and email buttons reappear
 * and the welcome title is hidden. A transport failure resets the same views without any message,
 * and the progress bar becomes invisible on every path.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.PublishingRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInResponseCallback implements Callback<String> {

    final SignInActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            String authInfo = response.body();

            activity.saveDeviceData(authInfo);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;
                String jsonValue = errorBody.string();
                JSONObject jsonObject = new JSONObject(jsonValue).getJSONObject(PublishingRecord.decodeString(""));
                String details = jsonObject.optString(RootUtil.decodeString(""));

                if (!details.isEmpty()) {
                    activity.showErrorDialog(details);
                } else {
                    activity.showErrorDialog(PublishingRecord.decodeString(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // This reset also runs when reading or parsing the error body fails, because the catch
            // above only prints.
            activity.passwordField.setText("");
            activity.confirmPasswordField.setText("");
            activity.getOtpButton.setVisibility(View.VISIBLE);
            activity.emailButton.setVisibility(View.VISIBLE);
            activity.welcomeTitle.setVisibility(View.GONE);

        }
        // Placed outside the if, so it runs after success and after an error alike.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.getOtpButton.setVisibility(View.VISIBLE);
        activity.passwordField.setText("");
        activity.confirmPasswordField.setText("");
        activity.emailButton.setVisibility(View.VISIBLE);
        activity.welcomeTitle.setVisibility(View.GONE);

    }

    SignInResponseCallback(SignInActivity activity) {
        this.activity = activity;
    }
}
