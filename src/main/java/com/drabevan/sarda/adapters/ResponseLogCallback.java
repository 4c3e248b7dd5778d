/*
 * Retrofit callback held by a ContentDialog2. On any response, successful or not, it reads the
 * status code and the body or error text into local variables, and printing a read failure is its
 * only other action. Only onFailure reaches the user, with a short error toast built from the
 * fragment's resources on its host activity.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseLogCallback implements Callback<String> {
    final ContentDialog2 fragment;

    ResponseLogCallback(ContentDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String respBody = response.body();
            int statusCode = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                int statusCode = response.code();
                // string() consumes the error body, so it can be read only once.
                String errorString = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.hostActivity, fragment.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
