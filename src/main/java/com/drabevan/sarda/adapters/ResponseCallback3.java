/*
 * Handles the outcome of a string Retrofit call for a HomeController. Its only visible effect is
 * on transport failure: a short toast showing the controller's localized error string. Successful
 * and error responses are read into local values inside onResponse, and nothing from them is
 * stored on the controller.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback3 implements Callback<String> {
    /**
     * Set to true in the static block, so the guard in the error branch always passes.
     */
    private static final boolean assertionsDisabled;
    final HomeController owner;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String rcdDetail = (String) response.body();
            int respCode = response.code();
            return;
        }

        ResponseBody errorBody = response.errorBody();

        try {
            if (assertionsDisabled || errorBody != null) {
                int respCode = response.code();
                // Calling string() reads the whole error body and consumes it; any exception here
                // is printed.
                String errorResponse = errorBody.string();
            } else {
                throw new AssertionError();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // The toast text comes from the controller's resources field, which must be set before a
        // failure arrives.
        Toast.makeText(this.owner.activity, this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

    }

    ResponseCallback3(HomeController homeController) {
        this.owner = homeController;
    }
}
