/*
 * Handles a progress reply for ContentAdapter. A successful body goes to onProgressResponse. An
 * HTTP error body is parsed for a nested message shown through showMessage, with a generic
 * service-error string as the fallback. A transport failure shows a generic toast. After either
 * response branch, including a caught parse exception, the static loadingSpinner on
 * DownloadItemViewHolder is hidden.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.common.category.CategoryKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceStatusCallback implements Callback<String> {
    final ContentAdapter owner;

    ServiceStatusCallback(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        // loadingSpinner is a static field, so this hides the one spinner shared across all
        // DownloadItemViewHolder instances.
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            owner.onProgressResponse(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject jObjError = new JSONObject(errorBody.string());
                // optString yields "" for a missing inner key, which selects the fallback. A
                // missing outer object throws and skips the message entirely.
                String errorMessage = jObjError.getJSONObject(CategoryKeys.getKeyName("")).optString(SessionRecord.getErrorKey(""));
                if (!errorMessage.isEmpty()) {
                    owner.showMessage(errorMessage);
                } else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Placed after both branches, so the spinner is hidden on success and on every HTTP error,
        // whether or not its body parses.
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }
}
