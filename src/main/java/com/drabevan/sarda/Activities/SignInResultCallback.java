/*
 * Retrofit callback for the sign-in request. Every outcome (success, HTTP error or transport
 * failure) shows the localized successfully_logged toast, starts MyAccountPage with CLEAR_TOP and
 * finishes the sign-in activity. The error path first reads and discards the error body. The
 * failure path shows an extra decoded toast before the same steps. No branch inspects the response
 * content.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// -----------------------------------------------------------------------
// Sign-in callback — navigates to MyAccountPage
// -----------------------------------------------------------------------

class SignInResultCallback implements Callback<String> {

    final SignInActivityNopCommercePassword signInActivity;
    private static final boolean assertionsOff = true;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                // The payload is read but not used beyond the null check.
                String payload = response.body();
                if (!assertionsOff && payload == null) {
                    throw new AssertionError();
                }
                Toast.makeText(signInActivity.getApplicationContext(), signInActivity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(signInActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInActivity.startActivity(intent);
                // Finishing the sign-in screen keeps it out of the back stack once the account
                // page is open.
                signInActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                // Converting the error body to text consumes it, and the result is discarded. A
                // null errorBody throws here, and the catch then skips both the toast and the
                // navigation.
                errorBody.string();
                Toast.makeText(signInActivity.getApplicationContext(), signInActivity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(signInActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInActivity.startActivity(intent);
                signInActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onFailure(Call<String> call, Throwable t) {
        // Two toasts are queued here, and the second appears after the first.
        Toast.makeText(signInActivity, FrameInfo.decode(""), Toast.LENGTH_SHORT).show();
        Toast.makeText(signInActivity.getApplicationContext(), signInActivity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(signInActivity.getApplicationContext(), MyAccountPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        signInActivity.startActivity(intent);
        signInActivity.finish();
    }

    /**
     * Creates a new SignInResultCallback.
     */
    SignInResultCallback(SignInActivityNopCommercePassword signInActivity) {
        this.signInActivity = signInActivity;
    }
}
