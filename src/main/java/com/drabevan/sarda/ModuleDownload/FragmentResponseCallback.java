/*
 * Retrofit callback for a String request made by the adapter. On success, it records the HTTP
 * status code and passes the body to submitRating. On failure, it also records the status code and
 * reads a message from a nested JSON error object. If that message is empty, it shows a resource
 * fallback, and a transport failure shows a short toast.
 */
package com.drabevan.sarda.ModuleDownload;

import android.widget.Toast;

import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FragmentResponseCallback implements Callback<String> {
    final ContentAdapter contentAdapter;

    FragmentResponseCallback(ContentAdapter adapter) {
        this.contentAdapter = adapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String content = response.body();
            // positionCounter holds the HTTP status code on both the success and error paths, so
            // submitRating can read it.
            this.contentAdapter.positionCounter = response.code();
            this.contentAdapter.submitRating(content);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // The code is stored before the body is read, so it is set even if parsing below
                // fails.
                this.contentAdapter.positionCounter = response.code();
                String error = errorBody.string();
                // The error body must be a JSON object holding a nested object under a decoded
                // key. If that key is missing, a JSONException is thrown, which is printed, and no
                // message is shown.
                JSONObject errorJson = new JSONObject(error);
                JSONObject messageObj = errorJson.getJSONObject(
                        RootUtil.decode(""));
                // optString returns an empty string when the key is absent, which sends control to
                // the resource fallback.
                String msg = messageObj.optString(
                        com.drabevan.sarda.ZoomRio.ui.PrefKeysB.decode(""));
                if (!msg.isEmpty()) {
                    this.contentAdapter.showMessage(msg);
                } else {
                    String fallback = this.contentAdapter.resources
                            .getString(R.string.MainActivity_Error_In_Service);
                    this.contentAdapter.showMessage(fallback);
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable ex) {
        // Transport failure shows only a toast and leaves positionCounter unchanged.
        Toast.makeText(this.contentAdapter.activity,
            this.contentAdapter.resources.getString(R.string.MainActivity_An_Error_Occurred),
            Toast.LENGTH_SHORT).show();
    }
}
