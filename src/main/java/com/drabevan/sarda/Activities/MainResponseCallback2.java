/*
 * Retrofit callback for MainActivity whose only visible feedback is a short error toast when the
 * call fails outright, with no HTTP response at all. HTTP responses, successful or not, are read
 * but change nothing on screen.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback2 implements Callback<String> {
    final MainActivity activity;

    MainResponseCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String resp = response.body();
            int code = response.code();

        } else {
            ResponseBody errorBody = response.errorBody();
            try {

                // The assert runs only when assertions are enabled, which Android apps normally
                // lack, so a null error body surfaces as a NullPointerException at string(),
                // caught below.
                assert errorBody != null;
                int code = response.code();
                String data = errorBody.string();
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
