/*
 * Retrofit string callback whose successful body goes straight to the owner's handleResponse3
 * without being stored. A call that fails with no response closes the progress dialog if it is
 * showing, toasts the generic error text from resources, and hides the shared static progress bar.
 * A non-success status has its error body parsed as JSON; the nested message is shown in a dialog,
 * or the service-error text from resources is shown when it is empty, and the progress dialog is
 * then closed.
 */
package com.drabevan.sarda.adapters;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Hands a successful body to the owner; otherwise shows the error message
// from the response body, then closes the progress dialog and hides the
// progress bar.
class SearchResponseCallback implements Callback<String> {
    static final boolean assertionsDisabled = true;

    final HomeController owner;

    SearchResponseCallback(final HomeController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        // Guarded by a null check and isShowing, so a dialog that is absent or already closed is
        // skipped.
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        Toast.makeText(this.owner.activity, this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            // The progress bar is hidden after this by the last statement of onResponse; the
            // progress dialog is not closed on this branch.
            this.owner.handleResponse3(response.body());
        }
        else {
            final ResponseBody errorBody = response.errorBody();
            try {
                if (!SearchResponseCallback.assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                // The error body is read and parsed in one step; getJSONObject throws when the
                // nested object is absent, and optString returns an empty string when the message
                // is missing.
                final String optString = new JSONObject(errorBody.string()).getJSONObject(ItemGroup.lookupKey("")).optString(StringKeys.lookupKey(""));
                if (!optString.isEmpty()) {
                    this.owner.showMessageDialog(optString);
                }
                else {
                    this.owner.showMessageDialog(this.owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }
            catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
        }
        // Runs on both branches, so the bar is hidden after success and after an error response.
        HomeController.progressBar.setVisibility(View.INVISIBLE);
    }
}
