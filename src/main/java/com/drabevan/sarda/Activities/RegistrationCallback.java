/*
 * Success shows the reply body in the message dialog. An HTTP error shows the error body and
 * re-shows the submit button. A network failure shows the exception's message and re-shows the
 * button.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Answer to the sign-up request: the server's message, then on to sign-in; an error leaves the form open.
class RegistrationCallback implements Callback<String> {
    final CreateAccountActivity activity;

    RegistrationCallback(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            activity.showMessageDialog(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (errorBody != null) {
                    // The error body is read once; an IOException skips the dialog, but the button
                    // and progress bar are still restored.
                    activity.showErrorDialog(errorBody.string());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only failures bring the submit button back; the success branch leaves its visibility
            // as it was.
            activity.submitButton.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so the progress bar is hidden on every HTTP reply.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.showErrorDialog(t.getMessage());
    }
}
