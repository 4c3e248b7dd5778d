/*
 * Retrofit callback for the adapter's theory request. On success, it passes the body to
 * parseTheoryJson. On an HTTP error, it shows a message taken from a nested JSON error object, or
 * a resource fallback when that message is empty. After either outcome, it hides the shared
 * loadingSpinner, and a transport failure shows a toast and hides the spinner too.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TextResponseCallback implements Callback<String> {
    final ContentAdapter adapter;

    TextResponseCallback(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String content = response.body();
            // The body may be null, and parseTheoryJson receives it unchanged.
            this.adapter.parseTheoryJson(content);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                JSONObject errorJson = new JSONObject(error);
                // A missing nested object throws a JSONException, which is printed, and no message
                // is shown.
                JSONObject messageObj = errorJson.getJSONObject(
                        com.drabevan.sarda.ZoomRio.keys.ZoomRioKeyHolder.CategoryKeys.decode(""));
                String msg = messageObj.optString(com.drabevan.sarda.ZoomRio.ui.PrefKeysB.decode(""));
                // optString gives an empty string for an absent key, which selects the fallback.
                if (!msg.isEmpty()) {
                    this.adapter.showMessage(msg);
                } else {
                    String fallback = this.adapter.resources
                            .getString(R.string.MainActivity_Error_In_Service);
                    this.adapter.showMessage(fallback);
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
        // loadingSpinner is a static field on DownloadItemViewHolder, so this hides the one shared
        // spinner, not one tied to a row.
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable ex) {
        Toast.makeText(this.adapter.activity,
            this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred),
            Toast.LENGTH_SHORT).show();
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }
}
