/*
 * Retrofit callback for a String request made by SignInActivityNopCommerceOTP. A successful
 * response whose JSON flag is true stores a retry count on the activity, saves one string to the
 * shared preferences editor and calls sendOtp. In every other outcome it shows a non-empty body as
 * an alert, brings back the sign-in and sign-up buttons and hides the login title. The progress
 * bar becomes invisible on every path.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.PublishingRecord;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpResponseCallback implements Callback<String> {
    final SignInActivityNopCommerceOTP otpActivity;

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // Network or conversion failures show only a toast, with no alert, and restore the buttons
        // directly.
        Toast.makeText(otpActivity, PublishingRecord.lookup(""), Toast.LENGTH_SHORT).show();
        otpActivity.progressBar.setVisibility(View.INVISIBLE);
        otpActivity.signInButton.setVisibility(View.VISIBLE);
        otpActivity.signUpButton.setVisibility(View.VISIBLE);
        otpActivity.loginTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                // A body that is not valid JSON throws here and lands in the catch, which restores
                // the buttons without an alert.
                JSONObject jSONObject = new JSONObject(body);
                // optBoolean yields false when the key is missing, so such bodies take the else
                // branch.
                if (jSONObject.optBoolean(PublishingRecord.lookup(""))) {
                    // optInt falls back to 0 when the key is absent.
                    otpActivity.retryCount = jSONObject.optInt(ActionRecord.lookup(""));
                    String optString = jSONObject.optString(PublishingRecord.lookup(""));
                    otpActivity.prefsEditor.putString(ActionRecord.lookup(""), optString);
                    // apply writes to disk asynchronously, so sendOtp runs without waiting for the
                    // write to finish.
                    otpActivity.prefsEditor.apply();
                    otpActivity.sendOtp();
                } else {
                    if (!body.isEmpty()) {
                        // The whole raw response text is shown, not a field parsed from it.
                        otpActivity.showInfoAlert(body);
                    }
                    otpActivity.signInButton.setVisibility(View.VISIBLE);
                    otpActivity.signUpButton.setVisibility(View.VISIBLE);
                    otpActivity.loginTitle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                otpActivity.signInButton.setVisibility(View.VISIBLE);
                otpActivity.signUpButton.setVisibility(View.VISIBLE);
                otpActivity.loginTitle.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = errorBody.string();
                if (!string.isEmpty()) {
                    otpActivity.showInfoAlert(string);
                }
            } catch (Exception e2) {
                otpActivity.signInButton.setVisibility(View.VISIBLE);
                otpActivity.signUpButton.setVisibility(View.VISIBLE);
                otpActivity.loginTitle.setVisibility(View.GONE);
                e2.printStackTrace();
            }
            // The buttons are restored again after the try, so they reappear whether or not
            // reading the error body failed.
            otpActivity.signInButton.setVisibility(View.VISIBLE);
            otpActivity.signUpButton.setVisibility(View.VISIBLE);
            otpActivity.loginTitle.setVisibility(View.GONE);
        }
        otpActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    OtpResponseCallback(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.otpActivity = signInActivityNopCommerceOTP;
    }

}
