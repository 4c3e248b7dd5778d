/*
 * Retrofit callback for a MainActivity request. On a success response it reads the body and status
 * code, on an error response it reads and consumes the error body, and on a transport failure it
 * shows a short generic error toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityLoadCallback implements Callback<String> {

    final MainActivity activity;

    MainActivityLoadCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseData = response.body();
            int i = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                int i = response.code();
                // string() reads the whole error body and closes it; an IOException is caught and
                // printed.
                errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failure means no response arrived, so no body exists and the localized generic error is
        // shown.
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
