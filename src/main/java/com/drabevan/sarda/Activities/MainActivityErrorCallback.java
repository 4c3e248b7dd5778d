/*
 * Callback for a MainActivity request. Successful and error replies are read without changing any
 * activity state. The only visible effect is a short toast with the MainActivity_An_Error_Occurred
 * string when the call fails at the network level.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityErrorCallback implements Callback<String> {
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            response.body();
            response.code();
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                response.code();
                // Reading the error body as a string consumes its stream. Any exception from that
                // read is caught and printed.
                errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    MainActivityErrorCallback(MainActivity screen) {
        this.activity = screen;
    }
}
