/*
 * Delivers a string Retrofit response to a ContentListAdapter. On success it records the HTTP
 * status code and passes the body to handleRatingResponse. On an error response it records the
 * code too, parses the error body as JSON, and shows the message from a nested object through
 * showAlert. A fixed fallback text is shown when that message is empty. A transport failure only
 * shows a short toast and leaves responseCode unchanged.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.PrefKeys;

class JsonResponseCallback implements Callback<String> {
    /**
     * Set to true in the static block, so the check in the error branch never throws.
     */
    private static final boolean assertionsDisabled;
    final ContentListAdapter dialog;

    static {
        assertionsDisabled = true;
    }

    JsonResponseCallback(ContentListAdapter contentListAdapter) {
        this.dialog = contentListAdapter;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String successBody = (String) response.body();
            // responseCode already holds this status when the body is handed on.
            this.dialog.responseCode = response.code();
            this.dialog.handleRatingResponse(successBody);
            return;
        }

        ResponseBody errorBody = response.errorBody();

        try {
            // Check if assertions are enabled and if the error body is not null
            if (!assertionsDisabled && errorBody == null) {
                throw new AssertionError();
            }

            // The status is recorded before the body is read, so it is kept even if reading or
            // parsing then throws.
            this.dialog.responseCode = response.code();
            String errorJsonString = errorBody.string();

            JSONObject jsonObject = new JSONObject(errorJsonString);
            // Get the error message from the JSON object
            JSONObject regionObject = jsonObject.getJSONObject(PrefKeys.decryptText(""));
            // optString returns an empty string for a missing key, which selects the fallback
            // alert.
            String errorMessage = regionObject.optString(ConnectionConfig.decryptText(""));

            if (!errorMessage.isEmpty()) {
                this.dialog.showAlert(errorMessage);
            } else {
                this.dialog.showAlert(PrefKeys.decryptText(""));
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures are only printed, and no alert is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.dialog.activity, ConnectionConfig.decryptText(""), Toast.LENGTH_SHORT).show();
    }
}
