/*
 * On a response, reads the status code and, for an unsuccessful one, also reads the error body
 * text. It does not touch any dialog or the progress bar. A transport failure shows a toast with
 * the MainActivity_An_Error_Occurred string.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainErrorCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            int code = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (assertionsOff || errorBody != null) {
                    int code2 = response.code();
                    String string = errorBody.string();
                } else {
                    throw new AssertionError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    MainErrorCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
