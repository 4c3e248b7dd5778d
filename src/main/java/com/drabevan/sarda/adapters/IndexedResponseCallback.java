/*
 * Retrofit string callback tied to one index, set at construction, so each request needs its own
 * instance. A call that fails without a response shows a short toast and hides the owner's
 * progress. A success first stores the body in the owner's shared channelName field, then passes
 * that value and the index to handleIndexedResponse. An error body is parsed as JSON: a nested
 * object is fetched by a looked-up key, and the message is read from it.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.media.PaddedCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Passes a successful body together with its index to the owner; otherwise
// shows the error message from the response body and hides the progress.
class IndexedResponseCallback implements Callback<String> {
    static final boolean assertionsDisabled = true;

    final int index;

    final HomeController owner;

    IndexedResponseCallback(final HomeController owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        Toast.makeText(this.owner.activity, ProductItem.lookupKey(""), Toast.LENGTH_SHORT).show();
        this.owner.dismissProgress();
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            // Kept on the owner until the next callback that writes channelName replaces it.
            this.owner.channelName = response.body();
            this.owner.handleIndexedResponse(this.owner.channelName, this.index);
        }
        else {
            final ResponseBody errorBody = response.errorBody();
            try {
                if (!IndexedResponseCallback.assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                final String string = errorBody.string();
                // getJSONObject throws JSONException if the nested object is absent, while
                // optString gives an empty string for a missing message, which the check below
                // turns into the fixed fallback text.
                final String optString = new JSONObject(string).getJSONObject(PaddedCipher.lookupKey("")).optString(ProductItem.lookupKey(""));
                if (!optString.isEmpty()) {
                    this.owner.showMessageDialog(optString);
                }
                else {
                    this.owner.showMessageDialog(PaddedCipher.lookupKey(""));
                }
            }
            catch (IOException | JSONException ex) {
                ex.printStackTrace();
                this.owner.dismissProgress();
            }
            this.owner.dismissProgress();
        }
    }
}
