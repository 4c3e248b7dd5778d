/*
 * Handles the answer to one of the account page's asynchronous string requests. A successful body
 * is passed to the page's menu-item handler. A failed response's error text is shown in the page's
 * message dialog. The page's progress bar is hidden whether the server answered or the call failed
 * outright.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The push messages queued for the user: stored by the account page (SignUpCallback hands its answer on instead).
class MyAccountResponseCallback5 implements Callback<String> {
    final MyAccountPage page;

    MyAccountResponseCallback5(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            handle(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (errorBody != null) {
                    String error = errorBody.string();
                    // An error body that reads as an empty string shows no dialog, so only a
                    // server-supplied message ever reaches the user.
                    if (!error.isEmpty()) {
                        page.showMessageDialog(error);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Placed after both branches so the spinner is hidden for success and for error responses
        // alike.
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    void handle(String body) {
        page.handleMenuItems(body);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        page.progressBar.setVisibility(View.INVISIBLE);
    }
}
