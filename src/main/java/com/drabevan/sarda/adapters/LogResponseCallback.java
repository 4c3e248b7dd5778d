/*
 * Retrofit callback for a string request. For both successful and error responses it only reads
 * the body and status code, printing any exception raised while reading. A transport failure is
 * the only case the user sees, as a short toast with the generic error string from the host's
 * resources.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogResponseCallback implements Callback<String> {
    final HomeController host;


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            int statusCode = response.code();


        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                int statusCode = response.code();
                String errorResponse = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The toast uses host.activity as its context, so the host must still hold a valid
        // activity when the request fails.
        Toast.makeText(host.activity,
                host.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();

    }

    LogResponseCallback(HomeController host) {
        this.host = host;
    }
}
