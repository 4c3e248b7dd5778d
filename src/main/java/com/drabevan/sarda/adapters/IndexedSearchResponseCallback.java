/*
 * Retrofit string callback bound to one list position, fixed when it is built. A network failure
 * shows a short toast and hides the owner's progress. On success the body goes into the owner's
 * shared channelName field first, and updateRecord then gets that same value with the position.
 * For a non-success status the error body is parsed as JSON, and its nested message is shown in a
 * dialog, or fixed text is shown when the message is empty.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.AppStrings;
import com.drabevan.sarda.Models.StatsSummary;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Passes a successful body together with its position to the owner;
// otherwise shows the error message from the response body and hides the
// progress.
class IndexedSearchResponseCallback implements Callback<String> {
    static final boolean assertionsDisabled = true;

    final int position;
    final HomeController owner;

    IndexedSearchResponseCallback(final HomeController owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        Toast.makeText(this.owner.activity, AppStrings.lookupKey(""), Toast.LENGTH_SHORT).show();
        this.owner.dismissProgress();
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            // The body stays in channelName after this call, where other callbacks on the same
            // owner may overwrite it.
            this.owner.channelName = response.body();
            this.owner.updateRecord(this.owner.channelName, this.position);
        }
        else {
            final ResponseBody errorBody = response.errorBody();
            try {
                if (!IndexedSearchResponseCallback.assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                final String string = errorBody.string();
                // A body that is not JSON, or lacks the nested object, throws JSONException; only
                // a missing message inside that object falls through to the fallback branch.
                final String optString = new JSONObject(string).getJSONObject(StatsSummary.lookupKey("")).optString(AppStrings.lookupKey(""));
                if (!optString.isEmpty()) {
                    this.owner.showMessageDialog(optString);
                }
                else {
                    this.owner.showMessageDialog(StatsSummary.lookupKey(""));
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
