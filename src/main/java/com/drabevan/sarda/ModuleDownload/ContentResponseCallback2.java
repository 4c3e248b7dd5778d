/*
 * Handles the result of a Retrofit call whose body is a String for ContentListActivity1. On a
 * successful response it reads the body and the status code. Otherwise it reads the status code
 * and the error body's text, printing any exception that reading raises. A network-level failure
 * shows a short error toast using the owner's resources.
 */
package com.drabevan.sarda.ModuleDownload;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback2 implements Callback<String> {
    final ContentListActivity1 owner;

    ContentResponseCallback2(ContentListActivity1 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String result = response.body();
            final int message = response.code();

        } else {
            final ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                final int code = response.code();
                final String message = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

    }


}
