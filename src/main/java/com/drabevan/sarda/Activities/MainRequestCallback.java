/*
 * Receives the main activity's Retrofit reply. A successful body is handed to loadItemsFromJson,
 * an error response reads the error body, and a transport failure shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.FailureMessages;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainRequestCallback implements Callback<String> {

    final MainActivity owner;

    MainRequestCallback(MainActivity newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onResponse(final Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                assert response.body() != null;
                String id = response.body();
                // Any exception from parsing the items is caught and printed, so a malformed body
                // leaves the screen as it was instead of crashing the callback.
                owner.loadItemsFromJson(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // Any exception from reading the body is only printed.
                errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The toast text comes from FailureMessages.lookupKey, not from the string resources the
        // other callbacks use.
        Toast.makeText(owner, FailureMessages.lookupKey(""), Toast.LENGTH_SHORT).show();
    }

}
