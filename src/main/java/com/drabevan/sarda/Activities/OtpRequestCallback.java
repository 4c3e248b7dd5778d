/*
 * Handles the reply to an OTP request from the OTP sign-in screen. A successful body is parsed as
 * JSON, and a true flag read under a decoded key reveals the OTP entry screen. Otherwise the raw
 * body is shown in an alert, the sign-in and sign-up buttons reappear and the login title is
 * hidden. An HTTP error shows the raw error body and restores the same buttons. A network failure
 * shows a toast and restores them too. Each handler hides the progress bar at its end.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class OtpRequestCallback implements retrofit2.Callback<String> {
    final com.drabevan.sarda.Activities.SignInActivityNopCommerceOTP activity;

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable th) {
        android.widget.Toast.makeText(this.activity, com.drabevan.sarda.Models.MediaRecord.decode(""), android.widget.Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.signInButton.setVisibility(View.VISIBLE);
        this.activity.signUpButton.setVisibility(View.VISIBLE);
        this.activity.loginTitle.setVisibility(View.GONE);
    }

    OtpRequestCallback(com.drabevan.sarda.Activities.SignInActivityNopCommerceOTP otp) {
        this.activity = otp;
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String strBody = response.body();
                assert strBody != null;
                final org.json.JSONObject apiResponse = new org.json.JSONObject(strBody);
                // optBoolean gives false when the key is missing or not a boolean. Such a reply
                // takes the else branch and brings the buttons back instead of opening the OTP
                // screen.
                if (apiResponse.optBoolean(com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils.decode(""))) {
                    this.activity.otpScreen.setVisibility(View.VISIBLE);
                } else {
                    if (!strBody.isEmpty()) {
                        // The whole JSON body is shown, not a single field from it.
                        this.activity.showInfoAlert(strBody);
                    }
                    this.activity.signInButton.setVisibility(View.VISIBLE);
                    this.activity.signUpButton.setVisibility(View.VISIBLE);
                    this.activity.loginTitle.setVisibility(View.GONE);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                this.activity.signInButton.setVisibility(View.VISIBLE);
                this.activity.signUpButton.setVisibility(View.VISIBLE);
                this.activity.loginTitle.setVisibility(View.GONE);
            }
        } else {
            okhttp3.ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // Unlike the success path, the error body is shown as raw text without any JSON
                // parsing.
                String strError = errorBody.string();
                if (!strError.isEmpty()) {
                    this.activity.showInfoAlert(strError);
                }
            } catch (Exception e) {
                this.activity.signInButton.setVisibility(View.VISIBLE);
                this.activity.signUpButton.setVisibility(View.VISIBLE);
                this.activity.loginTitle.setVisibility(View.GONE);
                e.printStackTrace();
            }
            this.activity.signInButton.setVisibility(View.VISIBLE);
            this.activity.signUpButton.setVisibility(View.VISIBLE);
            this.activity.loginTitle.setVisibility(View.GONE);
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
