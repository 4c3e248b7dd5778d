/*
 * Retrofit string callback that carries a name, fixed at construction, for the records it imports.
 * A failure without a response only hides the owner's progress, with no toast. A success hands the
 * body and the name to importRecords without storing the body on the owner. An error body is
 * parsed as JSON, and its nested message, or fixed text when that message is empty, is shown in a
 * dialog before progress is hidden.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.TrackInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Passes a successful body together with its name to the owner; otherwise
// shows the error message from the response body and hides the progress.
class NamedResponseCallback implements Callback<String> {
    static final boolean assertionsDisabled = true;

    final String name;
    final HomeController owner;

    NamedResponseCallback(final HomeController owner, final String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        this.owner.dismissProgress();
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            // The body goes straight to importRecords; channelName is not touched on this path.
            this.owner.importRecords(response.body(), this.name);
        }
        else {
            final ResponseBody errorBody = response.errorBody();
            try {
                if (!NamedResponseCallback.assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                final String string = errorBody.string();
                // A missing nested object throws JSONException and lands in the catch; an absent
                // message becomes an empty string and takes the fallback branch.
                final String optString = new JSONObject(string).getJSONObject(PrefKeys.lookupKey("")).optString(TrackInfo.lookupKey(""));
                if (!optString.isEmpty()) {
                    this.owner.showMessageDialog(optString);
                }
                else {
                    this.owner.showMessageDialog(PrefKeys.lookupKey(""));
                }
            }
            catch (IOException | JSONException ex) {
                this.owner.dismissProgress();
                ex.printStackTrace();
            }
            this.owner.dismissProgress();
        }
    }
}
