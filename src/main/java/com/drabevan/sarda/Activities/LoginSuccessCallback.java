/*
 * Completes an OTP sign-in attempt. Every branch that does not throw shows a success toast, opens
 * MyAccountPage with CLEAR_TOP and finishes the sign-in activity. A network failure first shows an
 * extra toast with a decoded message. An HTTP error first reads the error body and discards its
 * text. In both response branches an exception is printed, and navigation is skipped, leaving the
 * user on the sign-in screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;

class LoginSuccessCallback implements retrofit2.Callback<String> {
    final com.drabevan.sarda.Activities.SignInActivityNopCommerceOTP activity;

    LoginSuccessCallback(com.drabevan.sarda.Activities.SignInActivityNopCommerceOTP otp) {
        this.activity = otp;
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable th) {
        // Two toasts are queued here, first the decoded message and then the success text, and
        // Android shows them one after the other.
        android.widget.Toast.makeText(this.activity, com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder.decode(""), android.widget.Toast.LENGTH_SHORT).show();
        // The account page is opened even when the request fails
        android.widget.Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(com.drabevan.sarda.R.string.successfully_logged), android.widget.Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.activity.getApplicationContext(), com.drabevan.sarda.Activities.MyAccountPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
        if (response.isSuccessful()) {
            try {
                // The assert only checks when assertions are enabled. The body is never read
                // afterwards, so its content has no effect on navigation.
                assert response.body() != null;
                android.widget.Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(com.drabevan.sarda.R.string.successfully_logged), android.widget.Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity.getApplicationContext(), com.drabevan.sarda.Activities.MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            okhttp3.ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // string() reads the whole error body and closes it. The text is dropped, and an
                // IOException here skips the navigation below.
                errorBody.string();
                android.widget.Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(com.drabevan.sarda.R.string.successfully_logged), android.widget.Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(this.activity.getApplicationContext(), com.drabevan.sarda.Activities.MyAccountPage.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent2);
                this.activity.finish();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
