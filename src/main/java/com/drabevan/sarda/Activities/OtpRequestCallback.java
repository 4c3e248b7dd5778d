package com.drabevan.sarda.Activities;

class OtpRequestCallback implements retrofit2.Callback<String> {
    final com.drabevan.sarda.Activities.SignInActivityNopCommerceOTP activity;

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable th) {
        android.widget.Toast.makeText(this.activity, com.drabevan.sarda.Models.MediaRecord.decode(""), 0).show();
        this.activity.progressBar.setVisibility(4);
        this.activity.signInButton.setVisibility(0);
        this.activity.signUpButton.setVisibility(0);
        this.activity.loginTitle.setVisibility(8);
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
                if (apiResponse.optBoolean(com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils.decode(""))) {
                    this.activity.otpScreen.setVisibility(0);
                } else {
                    if (!strBody.isEmpty()) {
                        this.activity.showInfoAlert(strBody);
                    }
                    this.activity.signInButton.setVisibility(0);
                    this.activity.signUpButton.setVisibility(0);
                    this.activity.loginTitle.setVisibility(8);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                this.activity.signInButton.setVisibility(0);
                this.activity.signUpButton.setVisibility(0);
                this.activity.loginTitle.setVisibility(8);
            }
        } else {
            okhttp3.ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String strError = errorBody.string();
                if (!strError.isEmpty()) {
                    this.activity.showInfoAlert(strError);
                }
            } catch (Exception e) {
                this.activity.signInButton.setVisibility(0);
                this.activity.signUpButton.setVisibility(0);
                this.activity.loginTitle.setVisibility(8);
                e.printStackTrace();
            }
            this.activity.signInButton.setVisibility(0);
            this.activity.signUpButton.setVisibility(0);
            this.activity.loginTitle.setVisibility(8);
        }
        this.activity.progressBar.setVisibility(4);
    }
}
