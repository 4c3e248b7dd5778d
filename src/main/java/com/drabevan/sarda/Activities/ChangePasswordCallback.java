/*
 * A successful answer's body, or a failed answer's error body read as text, goes to showDialog; a
 * null or empty one shows nothing. The progress bar is hidden on every path, after any dialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Shows the server's answer to the password-recovery request.
class ChangePasswordCallback implements Callback<String> {
    final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null && !body.isEmpty()) {
                    activity.showDialog(body);
                }
            } else {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // string() reads the whole error stream and can throw IOException, which skips
                    // the dialog but not the hiding of the progress bar below.
                    String error = errorBody.string();
                    if (!error.isEmpty()) {
                        activity.showDialog(error);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A failure with no message passes null to showDialog.
        activity.showDialog(t.getMessage());
    }
}
