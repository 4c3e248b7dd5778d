/*
 * Retrofit callback that handles the sign-in reply for SignInActivityNopCommerceOTP. A successful
 * HTTP reply is parsed as JSON: when its boolean flag is true, an integer and a string from it are
 * saved to retryCount and to preferences, and checkAndUploadToken runs if the network is
 * available. Otherwise the reply's message is shown and the sign-in and sign-up buttons come back
 * while the title and OTP views hide. Error replies, parse failures and transport failures restore
 * the same views, and the progress bar is hidden on every path.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpResponseCallback2 implements Callback<String> {
    final SignInActivityNopCommerceOTP Outer;

    OtpResponseCallback2(SignInActivityNopCommerceOTP activity) {
        this.Outer = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String bodyText = response.body();
                // A null or non-JSON body throws here and lands in the catch, which restores the
                // buttons without showing any message.
                JSONObject json = new JSONObject(bodyText);
                if (json.optBoolean(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys.decode(""))) {
                    Outer.retryCount = json.optInt(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys.decode(""));
                    String value = json.optString(com.drabevan.sarda.Models.SessionRecord.decode(""));
                    // The count is kept both in the activity field and in preferences; apply
                    // writes the preferences asynchronously.
                    Outer.prefsEditor.putInt(com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys.decode(""), Outer.retryCount);
                    Outer.prefsEditor.putString(com.drabevan.sarda.Models.SessionRecord.decode(""), value);
                    Outer.prefsEditor.apply();
                    if (Outer.isNetworkAvailable()) {
                        Outer.checkAndUploadToken();
                    }
                } else {
                    Outer.signInButton.setVisibility(View.VISIBLE);
                    Outer.signUpButton.setVisibility(View.VISIBLE);
                    Outer.loginTitle.setVisibility(View.GONE);
                    Outer.otpScreen.setVisibility(View.GONE);
                    String message = json.optString(com.drabevan.sarda.Models.SessionRecord.decode(""));
                    Outer.showInfoAlert(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Outer.signInButton.setVisibility(View.VISIBLE);
                Outer.signUpButton.setVisibility(View.VISIBLE);
                Outer.loginTitle.setVisibility(View.GONE);
                Outer.otpScreen.setVisibility(View.GONE);
            }
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                String errorText = errorBody.string();
                // An empty error body shows no alert, but the views are still reset below.
                if (!errorText.isEmpty()) {
                    Outer.showInfoAlert(errorText);
                }

                Outer.signInButton.setVisibility(View.VISIBLE);
                Outer.signUpButton.setVisibility(View.VISIBLE);
                Outer.loginTitle.setVisibility(View.GONE);
                Outer.otpScreen.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Outer.signInButton.setVisibility(View.VISIBLE);
                Outer.signUpButton.setVisibility(View.VISIBLE);
                Outer.loginTitle.setVisibility(View.GONE);
                Outer.otpScreen.setVisibility(View.GONE);
            }
        }

        // Runs after both the success and the error branch, since each of them catches its own
        // exceptions.
        Outer.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failures show a fixed toast instead of any server text.
        Toast.makeText(Outer, com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys.decode(""), Toast.LENGTH_SHORT).show();
        Outer.progressBar.setVisibility(View.INVISIBLE);
        Outer.signInButton.setVisibility(View.VISIBLE);
        Outer.signUpButton.setVisibility(View.VISIBLE);
        Outer.loginTitle.setVisibility(View.GONE);
        Outer.otpScreen.setVisibility(View.GONE);
    }
}
