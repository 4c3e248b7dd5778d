/*
 * Retrofit calls onResponse for any HTTP reply, with 2xx and other codes taking different
 * branches, and onFailure when no usable reply arrives. Both paths end by hiding the page's
 * progress bar, so the spinner never stays up after a request.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Answer to the password sign-in of the account page: closes the dialog, or shows the server's message.
class PasswordLoginResponseCallback implements Callback<String> {
    final MyAccountPageOld page;

    PasswordLoginResponseCallback(MyAccountPageOld page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The dialog may already be closed or never built, so it is dismissed only when it
            // exists and is still showing.
            if (page.passwordDialog != null && page.passwordDialog.isShowing()) {
                page.passwordDialog.dismiss();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (errorBody != null) {
                    // The error body can be read only once, and reading it may throw; any
                    // exception is printed and the progress bar is still hidden below.
                    String message = errorBody.string();
                    // An empty error body shows no alert at all.
                    if (!message.isEmpty()) {
                        page.showAlert(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network or conversion failures show the throwable's message as a short toast instead of
        // an alert.
        Toast.makeText(page, t.getMessage(), Toast.LENGTH_SHORT).show();
        page.progressBar.setVisibility(View.INVISIBLE);
    }
}
