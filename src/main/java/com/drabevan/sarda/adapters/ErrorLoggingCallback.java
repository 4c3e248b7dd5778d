/*
 * Retrofit callback for a string request whose only visible effect is a short toast with the
 * owner's generic error text when the call fails without a response. On a response it reads the
 * status code and the body into locals, or the error body for a non-success status. Any exception
 * while reading the error body is printed and swallowed.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorLoggingCallback implements Callback<String> {
    final HomeController owner;

    static final boolean assertionsDisabled;

    static {
        // Always true, so the null guard in onResponse never throws.
        assertionsDisabled = true;
    }

    ErrorLoggingCallback(final HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        Toast.makeText(this.owner.activity, this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String s = response.body();
            final int code = response.code();
            return;
        }
        final ResponseBody errorBody = response.errorBody();
        try {
            if (!ErrorLoggingCallback.assertionsDisabled && errorBody == null) {
                throw new AssertionError();
            }
            final int code2 = response.code();
            final String string = errorBody.string();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
