/*
 * Callback for a ContentDialog2 request. The success and error branches read the status code and
 * body without changing any dialog state. A transport failure shows a short toast with the app's
 * generic error string.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorLoggingCallback2 implements Callback<String> {

    final ContentDialog2 owner;

    ErrorLoggingCallback2(ContentDialog2 adapterContext) {
        this.owner = adapterContext;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String message = response.body();
            int statusCode = response.code();
        } else {
            ResponseBody responseBody = response.errorBody();
            // Reading the error body can throw, and the exception is only logged.
            try {
                assert responseBody != null;
                int errorCode = response.code();
                String errorBody = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(
                owner.hostActivity,
                owner.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
    }
}
