/*
 * Retrofit string callback that feeds the owner's record handler. A failure without a response
 * shows a short toast and hides the owner's progress. On success the body is saved in the owner's
 * shared channelName field before handleRecordResponse receives it. On a non-success status the
 * error body is parsed as JSON, and its nested message, or fixed text when the message is empty,
 * goes to the owner's message dialog.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.PreferenceKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Passes a successful body to the owner; otherwise shows the error message
// from the response body and hides the progress.
class ProductResponseCallback implements Callback<String> {
    static final boolean assertionsDisabled = true;

    final HomeController owner;

    ProductResponseCallback(final HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        Toast.makeText(this.owner.activity, PreferenceKeys.lookupKey(""), Toast.LENGTH_SHORT).show();
        this.owner.dismissProgress();
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            // Saved first so the owner's field holds the same value the handler receives; later
            // callbacks on this owner can replace it.
            this.owner.channelName = response.body();
            this.owner.handleRecordResponse(this.owner.channelName);
        }
        else {
            final ResponseBody errorBody = response.errorBody();
            try {
                if (!ProductResponseCallback.assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                final String string = errorBody.string();
                // Missing nested object: JSONException and the catch below. Missing message:
                // optString yields an empty string and the fallback text is shown.
                final String optString = new JSONObject(string).getJSONObject(FrameInfo.lookupKey("")).optString(PreferenceKeys.lookupKey(""));
                if (!optString.isEmpty()) {
                    this.owner.showMessageDialog(optString);
                }
                else {
                    this.owner.showMessageDialog(FrameInfo.lookupKey(""));
                }
            }
            catch (IOException | JSONException ex) {
                // Read or parse failures skip the dialog; progress is still hidden after the
                // block.
                ex.printStackTrace();
                this.owner.dismissProgress();
            }
            this.owner.dismissProgress();
        }
    }
}
