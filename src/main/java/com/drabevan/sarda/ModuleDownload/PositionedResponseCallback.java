/*
 * Retrofit callback that pairs a String response with a list position on ContentListActivity1. On
 * success, the body is stored on the activity, and handleReportResponse is then called with that
 * body and the position. On failure, it reads a message from a nested JSON error object, falls
 * back to a decoded default text when the message is empty, and shows it through the activity. A
 * transport failure shows a short toast.
 */
package com.drabevan.sarda.ModuleDownload;

import android.widget.Toast;

import com.drabevan.sarda.Activities.LocaleHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PositionedResponseCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final int position;

    PositionedResponseCallback(ContentListActivity1 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Stored on the activity first, so handleReportResponse and later code can both read
            // the same body.
            this.activity.responseBody = response.body();
            this.activity.handleReportResponse(this.activity.responseBody, this.position);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                JSONObject errorJson = new JSONObject(error);
                // If the nested object is missing, a JSONException is thrown, which is printed,
                // and no message is shown.
                JSONObject messageObj = errorJson.getJSONObject(
                        com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner.decode(""));
                String msg = messageObj.optString(LocaleHelper.decode(""));
                if (!msg.isEmpty()) {
                    this.activity.showMessage(msg);
                } else {
                    // Unlike the adapter callbacks, the fallback here is a decoded string rather
                    // than a string resource.
                    this.activity.showMessage(
                        com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner.decode(""));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable ex) {
        // The toast text also comes from a decode call.
        Toast.makeText(this.activity, LocaleHelper.decode(""), Toast.LENGTH_SHORT).show();
    }
}
