/*
 * Retrofit callback for a String request made by NewRioActivity. A successful response stores the
 * status code and passes the body to handleResponse. An error response also stores the code, then
 * parses the error body as JSON and shows the message nested under one object key in a dialog, or
 * a generic service error if that message is empty. Transport failures show a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback implements Callback<String> {
    final NewRioActivity rioActivity;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.rioActivity.getApplicationContext(), rioActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ContentResponseCallback(NewRioActivity newRioActivity) {
        this.rioActivity = newRioActivity;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.rioActivity.lastResponseCode = response.code();
            this.rioActivity.handleResponse(body);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            // The code is recorded before the body is read, so it is kept even if reading or
            // parsing fails.
            this.rioActivity.lastResponseCode = response.code();
            String string = errorBody.string();
            // optString returns an empty string when the inner key is missing. A missing outer
            // object or invalid JSON throws JSONException instead, and then no dialog is shown.
            String string2 = new JSONObject(string).getJSONObject(ApiResponseKeys.lookup("")).optString(PreferenceKeys.lookup(""));
            if (!string2.isEmpty()) {
                this.rioActivity.showMessageDialog(string2);
            } else {
                this.rioActivity.showMessageDialog(rioActivity.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
