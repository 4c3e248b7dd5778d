/*
 * Finishes MainActivity's verification from a Retrofit String response. On a non-2xx reply the
 * JSON error body is read, and a nested message is shown in an info dialog. When that message is
 * empty, the MainActivity_Error_In_Service string is shown instead. On success the body is stored
 * in orderId, completeVerification runs, and the email dialog is dismissed if it is still showing.
 * The progress bar is made invisible in the error, success and failure handlers.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback4 implements Callback<String> {
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // 1. Check the HTTP status code.
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                // Java assertions are normally disabled on Android, so this check does not stop a
                // null error body from reaching string().
                assert errorBody != null;
                String error = errorBody.string();
                JSONObject jObjError = new JSONObject(error);
                // A missing outer key makes getJSONObject throw into the catch, so no dialog
                // appears; a missing inner field gives an empty string and the service error text.
                String msg = jObjError.getJSONObject(LogTags.decode("")).optString(PrefKeysB.decode(""));
                if (!msg.isEmpty()) {
                    activity.showInfoDialog(msg);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            activity.progressBar.setVisibility(View.INVISIBLE);
            return;
        }

        // 2. Store the response body and finish verification.
        activity.orderId = response.body();
        // With assertions off, a null body still reaches completeVerification as orderId.
        assert activity.orderId != null;

        activity.completeVerification();
        // Dismissing only while showing avoids calling dismiss on a dialog that is already closed.
        if (activity.emailDialog.isShowing()) {
            activity.emailDialog.dismiss();
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MainResponseCallback4(MainActivity activity) {
        this.activity = activity;
    }
}
