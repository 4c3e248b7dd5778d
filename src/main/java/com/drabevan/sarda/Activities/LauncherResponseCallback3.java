/*
 * Receives the Retrofit reply of a request issued from the launcher screen. On success and on an
 * error status it reads the status code and body but shows nothing to the user. Only a transport
 * failure reaches the user, as a short toast with the generic error string.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherResponseCallback3 implements Callback<String> {
    final LauncherActivity activity;

    LauncherResponseCallback3(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            final String Message = response.body();
            final int responseCode = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                final int code = response.code();
                // string() consumes the error body stream, so it can be read only once.
                final String message = errorBody.string();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
